package com.zallador.common.webView

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web view (the platform WebView; RobustWebChromeClient is its chrome client): script
 * and DOM storage on, page events handed to a WebViewListener, and the page's "android" bridge
 * (JsInterface) handed to a JsCallBack.
 */
@SuppressLint("SetJavaScriptEnabled")
class RobustWebView(context: Context) : WebView(context) {
    /**
     * While this is null, page events are dropped.
     */
    private var listener: WebViewListener? = null

    /** The page's calls to the app (goBuyVip, onClose) arrive here. */
    interface JsCallBack : JsInterface.JsEventCallback

    init {
        // The "android" bridge needs JavaScript enabled.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A null url becomes "", so listeners always receive non-null text.
                listener?.onPageFinished(this@RobustWebView, url ?: "")
            }
        }
        webChromeClient = object : RobustWebChromeClient() {
            // Only progress and title are forwarded to the listener.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener?.onProgressChanged(this@RobustWebView, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                listener?.onReceivedTitle(this@RobustWebView, title ?: "")
            }
        }
    }

    fun setWebViewListener(listener: WebViewListener?) {
        this.listener = listener
    }

    /**
     * Each call injects a new JsInterface under JS_NAME. The page sees it only after its next
     * load.
     */
    @SuppressLint("JavascriptInterface")
    fun setJsCallBack(callBack: JsCallBack) {
        val bridge = JsInterface()
        bridge.setJsEventCallback(callBack)
        addJavascriptInterface(bridge, JS_NAME)
    }

    /** Goes one page back when there is one; false when the caller should close the page. */
    fun toGoBack(): Boolean {
        if (canGoBack()) {
            goBack()
            return true
        }
        // False means there is no history left.
        return false
    }

    companion object {
        const val JS_NAME = "android"
    }
}
