/*
 * Builds a new Coil ImageLoader for an activity on each call, with memory and disk caching
 * enabled. The disk cache sits in a fixed subfolder of the activity's cache dir, so every loader
 * shares it by path, while each loader gets its own memory cache.
 */
package app.image

import androidx.fragment.app.FragmentActivity
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy

object ImageLoaders {
    /**
     * 构建 Coil 的 ImageLoader（带有磁盘缓存和内存缓存）
     */
    fun buildImageLoader(activity: FragmentActivity): ImageLoader {
        return ImageLoader.Builder(activity)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .diskCache {
                DiskCache.Builder()
                    .directory(activity.cacheDir.resolve("image_manager_disk_cache"))
                    .maxSizePercent(0.04)
                    .build()
            }
            .memoryCache {
                MemoryCache.Builder(activity)
                    .maxSizePercent(0.25)
                    .build()
            }
            .build()
    }
}
