package com.zallador.common.webView

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import app.common.core.ApplicationHolder

/**
 * Keeps one web view ready, built on a MutableContextWrapper of the application, so a page can
 * show at once: acquireWebViewInternal hands it to a screen (switched to that screen's context)
 * and a new one is prepared when the main thread is idle.
 */
object WebViewCacheHolder {
    /**
     * There is no locking; the idle handler reaches this list on the main thread.
     */
    private val cache = ArrayList<RobustWebView>()
    private const val CACHED_COUNT = 1

    private fun create(): RobustWebView =
        RobustWebView(MutableContextWrapper(ApplicationHolder.getApplication()))

    /** Builds the cached view now (on the calling, main, thread). */
    fun prepareWebViewNow() {
        // The size check caps the cache at CACHED_COUNT, even when several idle handlers were
        // queued.
        if (cache.size < CACHED_COUNT) {
            cache.add(create())
        }
    }

    /** Builds the cached view once the main thread has nothing else to do. */
    fun prepareWebView() {
        if (cache.size < CACHED_COUNT) {
            // Returning false removes the handler after one run.
            Looper.getMainLooper().queue.addIdleHandler {
                prepareWebViewNow()
                false
            }
        }
    }

    fun acquireWebViewInternal(context: Context): RobustWebView {
        // With nothing cached, a view is built on the spot.
        val webView = if (cache.isEmpty()) create() else cache.removeAt(0)
        (webView.context as MutableContextWrapper).baseContext = context
        prepareWebView()
        return webView
    }
}
