package app.cachekey

import KX.pwM0

/**
 * Builds a cache key string for a source of type T from the given options.
 */
interface CacheKeyGenerator<T> {
    fun generateKey(data: T, options: pwM0): String
}
