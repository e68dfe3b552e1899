/*
 * RobustWebView forwards its page events here and passes a null URL or title on as an empty
 * string.
 */
package com.zallador.common.webView

/**
 * Page events of a RobustWebView.
 */
interface WebViewListener {
    fun onPageFinished(webView: RobustWebView, url: String)
    fun onProgressChanged(webView: RobustWebView, newProgress: Int)
    fun onReceivedTitle(webView: RobustWebView, title: String)
}
