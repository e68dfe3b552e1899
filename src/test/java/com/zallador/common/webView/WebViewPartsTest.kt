/*
 * Robolectric checks of the web view parts. The JS bridge registered on RobustWebView forwards
 * page calls to the JsCallBack and reads the ids and the order entrance from AppConfig. Page
 * events pass through the view's own clients to the WebViewListener. The cache holder hands out
 * prepared views whose context wrapper points at the requesting screen. The chrome client supplies
 * a square video poster.
 */
package com.zallador.common.webView

import android.content.MutableContextWrapper
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.image.AppConfig
import com.zallador.common.activity.AboutActivity
import order.OrderEntrance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewPartsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own host screen and an
     * empty call list that records the callbacks in order.
     */
    private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    private val calls = ArrayList<String>()

    @Test
    fun jsBridgeCallsReachTheirCallbacks() {
        val webView = RobustWebView(activity)
        webView.setJsCallBack(object : RobustWebView.JsCallBack {
            override fun goBuyVip(type: Int, payChannel: String, mode: Int) { calls.add("buy $type $payChannel $mode") }
            override fun onClose() { calls.add("close") }
        })
        // The bridge is taken from the shadow under JS_NAME, the name pages use, and is called
        // directly as a page would call it.
        val bridge = shadowOf(webView).getJavascriptInterface(RobustWebView.JS_NAME) as JsInterface
        bridge.goBuyVip(2, "alipay", 1)
        bridge.onClose()
        assertEquals(listOf("buy 2 alipay 1", "close"), calls)

        assertEquals("059", bridge.getAppCode())
        AppConfig.get().putString("oaIdOrImei", "oa-1")
        // getIds joins the stored oaIdOrImei and the analytics distinct id with a comma.
        assertEquals("oa-1,${AnalyticsTracker.instance.distinctId}", bridge.getIds())
        // With nothing stored, the entrance falls back to the NULL entry's string.
        assertEquals(OrderEntrance.NULL.orderEntrance, bridge.getOrderEntrance())
        AppConfig.get().putString("tracker_order_entrance", OrderEntrance.MINE.orderEntrance)
        assertEquals("mine", bridge.getOrderEntrance())
    }

    @Test
    fun pageEventsReachTheListener() {
        val webView = RobustWebView(activity)
        assertTrue(webView.settings.javaScriptEnabled)
        webView.setWebViewListener(object : WebViewListener {
            override fun onPageFinished(webView: RobustWebView, url: String) { calls.add("finished $url") }
            override fun onProgressChanged(webView: RobustWebView, newProgress: Int) { calls.add("progress $newProgress") }
            override fun onReceivedTitle(webView: RobustWebView, title: String) { calls.add("title $title") }
        })
        // The clients are called by hand, since Robolectric's WebView loads no page.
        webView.webChromeClient!!.onProgressChanged(webView, 60)
        webView.webChromeClient!!.onReceivedTitle(webView, "会员")
        webView.webViewClient.onPageFinished(webView, "https://server.example/pay")
        assertEquals(listOf("progress 60", "title 会员", "finished https://server.example/pay"), calls)
        // No history: back is left to the screen.
        assertEquals(false, webView.toGoBack())
    }

    @Test
    fun poolHandsOutAPreparedViewOnTheScreensContext() {
        // prepareWebViewNow fills the pool at once; later refills wait for an idle main thread.
        WebViewCacheHolder.prepareWebViewNow()
        val first = WebViewCacheHolder.acquireWebViewInternal(activity)
        // The pooled view is built on a MutableContextWrapper whose base is set to the acquiring
        // screen.
        assertSame(activity, (first.context as MutableContextWrapper).baseContext)
        // The next one is prepared when the main thread is idle.
        shadowOf(Looper.getMainLooper()).idle()
        val second = WebViewCacheHolder.acquireWebViewInternal(activity)
        assertNotSame(first, second)
        assertSame(activity, (second.context as MutableContextWrapper).baseContext)
    }

    @Test
    fun videoPosterFallsBackToTheAppLogo() {
        val poster = RobustWebChromeClient().defaultVideoPoster
        assertNotNull(poster)
        // Equal width and height show that a square bitmap was returned.
        assertEquals(poster!!.width, poster.height)
    }
}
