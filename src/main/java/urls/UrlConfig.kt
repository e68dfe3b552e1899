package urls

import com.zallador.common.api.RetrofitClient

/**
 * The legal and support pages, served by the app's backend under the base URL its client uses.
 */
object UrlConfig {
    /**
     * Retrofit base URLs end in '/', so the paths carry no leading slash.
     */
    private fun page(path: String): String = RetrofitClient.baseUrl + path

    fun userAgreementUrl(): String = page("pages/user_agreement.html")

    fun privacyPolicyUrl(): String = page("pages/privacy_policy.html")

    fun customerServiceUrl(): String = page("pages/customer_service.html")
}
