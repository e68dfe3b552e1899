/*
 * Bridges the app and the WeChat SDK for payment. onCreate builds an IWXAPI from the configured
 * app id and passes it the launch intent. If WeChat is installed and a JSON "params" extra is
 * present, it turns that JSON into a PayReq and sends it; otherwise it finishes. The payment
 * result comes back through handleIntent, from onCreate or onNewIntent, into onResp. onResp posts
 * a PayResultEvent with the error code on the shared EventBusViewModel and closes the activity.
 */
package com.zallador.newmirror.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zallador.common.model.PayResultEvent
import eventbus.EventBusViewModel
import app.common.core.SharedViewModels
import org.json.JSONException
import org.json.JSONObject
import app.image.AppConfig
import app.image.ToastHelper

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null
    private var pendingParams: String? = null

    private fun startPay(paramsJson: String) {
        try {
            // Only malformed JSON throws here. optString turns a missing key into an empty string,
            // so an incomplete payload still gets sent.
            val json = JSONObject(paramsJson)

            val req = PayReq().apply {
                // Read with the same config key used to create wxApi, so the request and the API
                // instance share one app id.
                appId = AppConfig.getInstance().getString("wx_app_id")
                partnerId = json.optString("partnerid")
                prepayId = json.optString("prepayid")
                packageValue = json.optString("package")
                nonceStr = json.optString("noncestr")
                timeStamp = json.optString("timestamp")
                sign = json.optString("sign")
            }

            // When the send succeeds the activity stays open and waits for WeChat to deliver the
            // result through onNewIntent.
            val sent = wxApi!!.sendReq(req)
            if (!sent) {
                finish()
            }

        } catch (e: JSONException) {
            finish()
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getString("wx_app_id"), true)
        // Handled before the install check, so an intent that already carries a WeChat response
        // reaches onResp.
        wxApi?.handleIntent(intent, this)

        if (wxApi!!.isWXAppInstalled) {
            // 1. 优先尝试从 Intent 中解析
            val paramsFromIntent = intent.getStringExtra("params")
            if (paramsFromIntent != null) {
                startPay(paramsFromIntent)
                return
            }

            // 2. 如果有缓存，尝试直接使用
            pendingParams?.let {
                startPay(it)
                return
            }
        } else {
            ToastHelper.show("抱歉，您未安装微信")
        }

        // 3. 未安装微信或无参数，都直接结束当前页面
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent() consistent with the intent being handled.
        setIntent(intent)
        wxApi!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        // Other response types are ignored and leave the activity open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付回调
            val resultEvent = PayResultEvent(resp.errCode)
            SharedViewModels.instance.getViewModel(EventBusViewModel::class.java)
                .postEvent(PayResultEvent::class.java.name, resultEvent, 0L)
            finish()
        }
    }

    companion object {
        const val KEY_WX_PAY_CODE = "wxPayCode"
    }

}
