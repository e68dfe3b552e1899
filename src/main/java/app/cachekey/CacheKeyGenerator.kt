/*
 * Contract for turning a data item plus Coil request options into a cache-key string.
 */
package app.cachekey

import coil.request.Options

interface CacheKeyGenerator<T> {
    fun generateKey(data: T, options: Options): String
}
