/*
 * A bridge object for a WebView, whose @JavascriptInterface methods page scripts can call.
 * Purchase and close events go to a JsEventCallback, and other methods return the app code, device
 * and analytics ids, and the stored order entrance. setJsEventCallback must run before the page
 * calls goBuyVip or onClose, because reading the unset lateinit callback throws.
 */
package com.zallador.common.webView

import android.webkit.JavascriptInterface
import app.analytics.AnalyticsTracker
import app.image.AppConfig
import app.image.NetLog
import order.OrderEntrance

class JsInterface {
    lateinit  var callback : JsEventCallback


    @JavascriptInterface
    fun goBuyVip(type : Int, payChannel : String, mode : Int){
        // WebView runs bridge methods on its own background thread, not the main thread, so the
        // callback's implementation must handle that.
        callback.goBuyVip(type, payChannel, mode)
    }

    @JavascriptInterface
    fun onClose(){
        callback.onClose()
        NetLog.errorLog("asdf-----onClose()")
    }

    @JavascriptInterface
    fun getAppCode() : String{
        return "059"
    }

    @JavascriptInterface
    fun getIds() : String{
        val oaIdOrImei = AppConfig.get().getString("oaIdOrImei")
        val distinctId = AnalyticsTracker.instance.distinctId
        // This joins both ids with a comma; for example, ids "a1" and "b2" give "a1,b2".
        return "$oaIdOrImei,$distinctId"
    }

    @JavascriptInterface
    fun getOrderEntrance() : String{
        // When the tracker_order_entrance key is absent, the value of OrderEntrance.NULL is
        // returned.
        return AppConfig.get().getString("tracker_order_entrance", OrderEntrance.NULL.value)!!
    }

    @JavascriptInterface
    fun showToastByAndroid(log: String) {
        NetLog.infoLog("showToastByAndroid:" + log)
    }


    fun setJsEventCallback(callback: JsEventCallback){
        this.callback = callback
    }

    //定义接口供回调使用
    interface JsEventCallback{
        fun goBuyVip(type : Int, payChannel : String, mode : Int)
        fun onClose()
    }
}
