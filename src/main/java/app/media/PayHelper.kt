/*
 * Starts payments through the Alipay and WeChat SDKs. Alipay runs the blocking payV2 call on a new
 * thread and hands its result map to the callback. WeChat registers the app id, stores it in
 * config, and sends a PayReq built from the WeChatPay fields only when the WeChat app is
 * installed; otherwise it shows a toast.
 */
package app.media

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zallador.common.model.WeChatPay
import app.image.AppConfig
import app.image.ToastHelper

object PayHelper {
    fun payAlipayAsync(activity: Activity, orderInfo: String, success: (Map<String, String>) -> Unit) {
        Thread(Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            // The callback runs on the worker thread, so callers must switch threads before
            // touching views.
            success(result)
        }).start()
    }

    fun payWeChat(activity: Activity, weChatPay: WeChatPay) {
        registerWeChat(activity, weChatPay.appId)
        AppConfig.get().put("wx_app_id", weChatPay.appId)
        val iwxapi: IWXAPI=WXAPIFactory.createWXAPI(activity, weChatPay.appId, true)
        // This checks only that the app is installed, not whether the installed version supports
        // payment.
        val isPaySupported: Boolean = iwxapi.isWXAppInstalled
        if (isPaySupported) {
            val payRequest = PayReq()
            payRequest.appId = weChatPay.appId
            payRequest.partnerId = weChatPay.partnerid
            payRequest.prepayId = weChatPay.prepayid
            payRequest.packageValue = weChatPay.`package`
            payRequest.nonceStr = weChatPay.nonceStr
            payRequest.timeStamp = weChatPay.timeStamp
            payRequest.sign = weChatPay.sign
            iwxapi.sendReq(payRequest)
        } else {
            ToastHelper.show("抱歉，您未安装微信")
        }
    }

    fun registerWeChat(activity: Activity, appId: String) {
        // Creates its own IWXAPI instance; payWeChat creates a second one after calling this.
        val wxapi = WXAPIFactory.createWXAPI(activity, appId, true)
        wxapi.registerApp(appId)
    }
}
