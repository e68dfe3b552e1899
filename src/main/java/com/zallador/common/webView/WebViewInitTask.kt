package com.zallador.common.webView

import android.app.Application
import android.webkit.WebView
import app.image.AppComponents

/**
 * Web view set-up at start (after privacy consent): the platform WebView needs no core download;
 * page debugging follows the build's debug flag.
 */
object WebViewInitTask {
    /**
     * application is unused. The debugging switch covers every WebView in the process.
     */
    fun init(application: Application) {
        WebView.setWebContentsDebuggingEnabled(AppComponents.appComponent.isDebug())
    }
}
