/*
 * Builds cache keys from the URI string. Keys for android.resource URIs also carry the night-mode
 * bits of the current configuration, so light and dark variants of one resource are cached
 * separately.
 */
package app.cachekey

import coil.request.Options
import android.content.ContentResolver
import android.net.Uri
import android.content.res.Configuration

class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {

    override fun generateKey(uri: Uri, options: Options): String {
        if (ContentResolver.SCHEME_ANDROID_RESOURCE == uri.scheme) {
            return (uri.toString() + "-" + (options.context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK))
        }
        return uri.toString()
    }
}
