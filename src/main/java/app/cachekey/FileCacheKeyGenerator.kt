/*
 * Builds Coil cache keys for files from the path alone, or from the path plus the modification
 * time, so an edited file gets a new key.
 */
package app.cachekey

import coil.request.Options
import java.io.File

class FileCacheKeyGenerator internal constructor(private val includeModified: Boolean):CacheKeyGenerator<File> {

    override fun generateKey(data: File, options: Options): String {
        return if (includeModified) {
            data.path + ":" + data.lastModified()
        } else data.path
    }
}
