/*
 * Carries out WeChat sign-in. login stores the caller's callback in a shared static field and
 * sends an auth request. WeChat's reply reaches this activity through onCreate or onNewIntent, and
 * both pass the intent to MainApplication.wxApi.handleIntent. onResp then takes the stored
 * callback, reports once and closes the activity.
 */
package com.zallador.newmirror.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zallador.newmirror.MainApplication

/**
 * WeChat sign-in entry: [login] sends the auth request; WeChat answers by starting this activity,
 * whose [onResp] hands the auth code (or the error) to the waiting callback.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    interface Callback {
        fun onSuccess(code: String)
        fun onError(errMsg: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        MainApplication.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            val cb = callback
            // Cleared before use so that a repeated reply cannot report twice.
            callback = null
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()) {
                cb?.onSuccess(resp.code)
            } else {
                // Without an error text, a fixed message carrying errCode is reported.
                cb?.onError(resp.errStr ?: "微信登录失败(${resp.errCode})")
            }
        }
        // Finishes after every reply, whether or not it is an auth reply.
        finish()
    }

    companion object {
        private var callback: Callback? = null

        /** Asks WeChat for an auth code; the answer comes back through [callback]. */
        fun login(context: Context, api: IWXAPI, callback: Callback) {
            if (!api.isWXAppInstalled) {
                callback.onError("抱歉，您未安装微信")
                return
            }
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = context.packageName
            // Stored before sending because the reply comes later; a send failure clears it again
            // and reports at once.
            this.callback = callback
            if (!api.sendReq(req)) {
                this.callback = null
                callback.onError("微信登录请求发送失败")
            }
        }
    }
}
