package urls

import app.image.AppComponents

/**
 * The legal and support pages, served by the app's backend under its base URL.
 */
object UrlConfig {
    private fun page(path: String): String = AppComponents.serverConfig.getUrl("base_url") + path

    fun userAgreementUrl(): String = page("pages/user_agreement.html")

    fun privacyPolicyUrl(): String = page("pages/privacy_policy.html")

    fun customerServiceUrl(): String = page("pages/customer_service.html")
}
