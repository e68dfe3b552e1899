/*
 * Shows a web page under a title bar. start puts a title and a URL into the intent, and initData
 * reads them back. initData also takes a RobustWebView from WebViewCacheHolder, adds it to the
 * layout's container and sets up the title bar; initViews then loads the URL. The back button
 * steps back through the page history first. When the screen is destroyed, the holder is asked to
 * prepare a web view and a user-info refresh event is posted.
 */
package com.zallador.app_real.activity

import android.content.Intent
import android.view.LayoutInflater
import core.EventBus
import app.common.core.SharedViewModels
import app.image.NetLog
import app.image.VipChecker
import databinding.ActivityRealPaymentBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.model.event.RefreshUserInfoEvent
import com.zallador.common.ui.base.BaseActivity
import com.zallador.common.webView.RobustWebView
import com.zallador.common.webView.WebViewCacheHolder
import com.zallador.common.webView.WebViewListener

class RealCommonWebActivity : BaseActivity() {
    lateinit var mTitle: String
    lateinit var mURL: String
    /**
     * Lazy, so the first read (in initData) both inflates the layout and installs it as the
     * content view.
     */
    val binding: ActivityRealPaymentBinding by lazy {
        // The binding's inflate method is looked up by its name
        val inflated = ActivityRealPaymentBinding::class.java
            .getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRealPaymentBinding
        setContentView(inflated.root)
        inflated
    }
    lateinit var webView: RobustWebView
    /**
     * Reads webView and mURL, which are lateinit and set in initData, so calling this before
     * initData has run throws.
     */
    override fun initViews() {
        webView.loadUrl(mURL)
    }

    override fun initData() {
        // Missing extras fall back to empty strings, so the title shows blank and an empty URL is
        // passed to loadUrl.
        mTitle = intent.getStringExtra("extra_title") ?: ""
        mURL = intent.getStringExtra("extra_url") ?: ""
        webView = WebViewCacheHolder.acquireWebViewInternal(this)
        webView.setWebViewListener(pageListener)
        binding.container.addView(webView)
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(0)
        binding.titleBar.tvTitle?.text = mTitle
    }

    override fun onBackPressed() {
        // toGoBack steps back through the page history; the activity closes once there is none.
        if (!webView.toGoBack()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewCacheHolder.prepareWebView()
        // The event carries the VIP state read at destroy time and is posted under the event
        // class's full name.
        SharedViewModels.getViewModel(EventBus::class.java).post(RefreshUserInfoEvent::class.java.name,
            RefreshUserInfoEvent(VipChecker.isVipUser()), 0L)
    }

    /**
     * Set when the activity object is created and never reset, so each finished page logs the time
     * since creation, not since its own load started.
     */
    var startTime = System.currentTimeMillis()

    private val pageListener = object : WebViewListener {
        override fun onPageFinished(webView: RobustWebView, url: String) {
            dismissLoadingDialogAsync()

            NetLog.errorLog((System.currentTimeMillis() - startTime).toString())
        }

        override fun onReceivedTitle(webView: RobustWebView, title: String) {
        }

        override fun onProgressChanged(webView: RobustWebView, newProgress: Int) {
        }
    }

    companion object {
        fun start(title: String, url: String) {
            Intent(
                Utils.getApp(),
                RealCommonWebActivity::class.java
            ).apply {
                putExtra("extra_title", title)
                putExtra("extra_url", url)
                ActivityUtils.startActivity(this)
            }
        }
    }
}
