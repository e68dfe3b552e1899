/*
 * Checks the two WeChat entry screens under Robolectric. The pay entry takes payment params as
 * JSON and forwards WeChat's pay answer as a PayResultEvent on the shared event bus. The login
 * entry sends an auth request and hands WeChat's answer to a callback. With no WeChat installed,
 * both first report the not-installed message; a dynamic proxy implementing IWXAPI then accepts
 * the login request and records it.
 */
package com.zallador.newmirror.wxapi

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.common.core.SharedViewModels
import app.image.AppConfig
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zallador.common.model.PayResultEvent
import com.zallador.newmirror.MainApplication
import eventbus.EventBusViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WeChatEntriesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Collects the text of every TextView in the tree, depth-first, so the toast's whole content
     * can be compared.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** WeChat starts the entries from its own app: they must be exported. */
    private fun exported(cls: Class<*>) = app.packageManager.getActivityInfo(ComponentName(app, cls), 0).exported

    @Test
    fun payEntryEndsUnpaidWithoutWeChatAndPostsWeChatsPayResult() {
        assertTrue(exported(WXPayEntryActivity::class.java))
        AppConfig.getInstance().putString("wx_app_id", "wx_test")
        // Pay params as a JSON string carrying the usual WeChat pay request fields.
        val params = """{"partnerid":"p1","prepayid":"wx01","package":"Sign=WXPay","noncestr":"n","timestamp":"1","sign":"s"}"""
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java,
            Intent(app, WXPayEntryActivity::class.java).putExtra("params", params)).setup().get()
        // With WeChat not installed, the entry finishes during setup and shows the not-installed
        // toast.
        assertTrue(pay.isFinishing)
        assertEquals(listOf("抱歉，您未安装微信"), texts(ShadowToast.getLatestToast().view!!))

        // WeChat's answer reaches the entry: the pay page hears it as an event.
        val heard = mutableListOf<Int>()
        // A bare AppCompatActivity gives the observer a lifecycle owner.
        val payPage = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Observed by the event class name while STARTED, on the main dispatcher; heard collects
        // the errCode of each event delivered.
        SharedViewModels.getViewModel(EventBusViewModel::class.java).observeEvent<PayResultEvent>(
            payPage, PayResultEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main, false) { heard += it.errCode }
        // Idling lets the observer start collecting before any event is posted.
        shadowOf(Looper.getMainLooper()).idle()
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // onResp is called directly, as the WeChat SDK would after a payment; the cancel code must
        // arrive unchanged.
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        // Delivery goes through the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(BaseResp.ErrCode.ERR_USER_CANCEL), heard)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun loginEntryHandsWeChatsAnswerToTheCallback() {
        assertTrue(exported(WXEntryActivity::class.java))
        (app as MainApplication).initWxApi()
        val outcomes = mutableListOf<String>()
        val callback = object : WXEntryActivity.Callback {
            override fun onSuccess(code: String) { outcomes += "code $code" }
            override fun onError(errMsg: String) { outcomes += errMsg }
        }
        WXEntryActivity.login(app, MainApplication.wxApi, callback)
        // Without WeChat, login fails at once through onError.
        assertEquals(listOf("抱歉，您未安装微信"), outcomes)

        // A WeChat that takes the request; its answer comes back through the entry screen.
        var sent: SendAuth.Req? = null
        // The proxy answers every IWXAPI call with true and keeps the request passed to sendReq.
        val weChat = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent = args[0] as SendAuth.Req
            true
        } as IWXAPI
        WXEntryActivity.login(app, weChat, callback)
        assertEquals("snsapi_userinfo", sent!!.scope)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A fresh entry screen delivers the answer, and the callback given to the latest login
        // receives the code.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c0de" })
        assertEquals("code c0de", outcomes.last())
        assertTrue(entry.isFinishing)

        WXEntryActivity.login(app, weChat, callback)
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        // The denied code, -4, appears in the error text passed to onError.
        assertEquals("微信登录失败(-4)", outcomes.last())
    }
}
