/*
 * Resolves server addresses by key: getUrl maps "base_url" to baseUrl and returns an empty string
 * for any other key.
 */
package app.config

import app.image.AppComponents

/**
 * url的配置
 */
class ServerUrlConfig(val release: Boolean) {
    val baseUrl: String
        get() {
            if (!release) {
                // The flavor is checked only when release is false; a release config goes straight
                // to the final return.
                val flavor = AppComponents.appComponent.getFlavor()
                if ("newMirror_preview" == flavor) {
                    return "https://server.example/"
                }
                if ("newMirror" == flavor) {
                    return "https://server.example/"
                }
            }
            return "https://server.example/"
        }

    fun getUrl(urlType: String): String {
        return when (urlType) {
            "base_url" -> baseUrl
            else -> ""
        }
    }

    companion object

}
