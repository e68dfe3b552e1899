package app.cachekey

import KX.pwM0
import android.content.ContentResolver
import android.net.Uri
import n.DTgkn

class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {

    override fun generateKey(uri: Uri, options: pwM0): String {
        // Android resource URIs also get the current configuration in their key, so entries made
        // under one configuration are not reused under another.
        if (ContentResolver.SCHEME_ANDROID_RESOURCE == uri.scheme) {
            return (uri.toString() + "-" + DTgkn
            .vy82L9U(options.context.resources.configuration))
        }
        return uri.toString()
    }
}
