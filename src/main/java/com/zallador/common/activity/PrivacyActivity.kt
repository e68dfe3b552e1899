/*
 * Screen that shows one of three web pages in a WebView it creates at runtime and adds to the
 * layout container. The intent's type extra chooses both the URL and the title. A loading dialog
 * shown in initData is dismissed when a page finishes loading, and onDestroy detaches and destroys
 * the WebView.
 */
package com.zallador.common.activity

import android.content.Intent
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import app.image.StatusBarUtils
import com.blankj.utilcode.util.ActivityUtils
import com.zallador.common.databinding.ActivityPrivacyBinding
import com.zallador.common.ui.base.BaseActivity
import urls.UrlConfig

class PrivacyActivity : BaseActivity() {

    /**
     * Created in initData, but initViews and onDestroy also read it, so they depend on initData
     * having run first; otherwise the lateinit access throws.
     */
    lateinit var webView: WebView

    private val binding: ActivityPrivacyBinding by lazy {
        (ActivityPrivacyBinding::class.java.getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPrivacyBinding).also{
            setContentView(it.root)
        }
    }

    private val userAgreementUrl: String = UrlConfig.userAgreementUrl()
    private val privacyPolicyUrl: String = UrlConfig.privacyPolicyUrl()
    private val customerServiceUrl: String = UrlConfig.customerServiceUrl()

    override fun initViews() {
        // A missing extra defaults to 0, the user agreement; values other than 0, 1 or 2 load no
        // page and set no title.
        when (intent.getIntExtra("type", 0)) {
            0 -> {
                webView.loadUrl(userAgreementUrl)
                binding.titleBar.setTitle("用户协议")
            }

            1 -> {
                webView.loadUrl(privacyPolicyUrl)
                binding.titleBar.setTitle("隐私政策")
            }

            2 -> {
                webView.loadUrl(customerServiceUrl)
                binding.titleBar.setTitle("联系客服")
            }
        }
    }

    override fun initData() {
        showLoadingDialogAsync()
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this, true)

        webView = WebView(this)
        binding.container.addView(webView)
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(0)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Called each time a page finishes, so the loading dialog closes once loading
            // completes.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoadingDialogAsync()
            }
        }
    }

    override fun onDestroy() {
        binding.container.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    companion object {


        /**
         * @param type 0 用户协议 1 隐私政策 2 联系客服
         */
        fun start(type: Int, activity: FragmentActivity) {
            // The activity parameter is used only to build the intent; ActivityUtils performs the
            // launch.
            val intent = Intent(activity, PrivacyActivity::class.java)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }
}
