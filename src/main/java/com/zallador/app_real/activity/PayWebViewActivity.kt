/*
 * Hosts a payment page in a WebView and turns its JavaScript purchase requests into Alipay or
 * WeChat payments. The page calls goBuyVip, which stores the pay method and asks the view model
 * for an order; the order observer then launches the chosen payment. Results come back by four
 * routes: the Alipay SDK callback, an ACTION_VIEW intent in onNewIntent, a PayResultEvent from the
 * event bus, or onResume while an Alipay URI payment is still pending. Every success ends in a
 * sign-status query that saves the membership flags, posts HideIAAEvent, starts RealMainActivity
 * and finishes this screen.
 */
package com.zallador.app_real.activity

import ad.reward.RewardAdManager
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.R
import com.zallador.app_real.model.event.HideIAAEvent
import com.zallador.common.model.AlipayResultInfo
import com.zallador.common.model.PayResultEvent
import com.zallador.common.model.QueryUserSignReq
import com.zallador.common.model.UserInfoModel
import com.zallador.common.ui.base.BaseActivity
import com.zallador.common.webView.RobustWebView
import com.zallador.common.webView.WebViewCacheHolder
import com.zallador.common.webView.WebViewListener
import databinding.ActivityPayWebviewBinding
import eventbus.EventBusViewModel
import app.common.core.SharedViewModels
import kotlinx.coroutines.Dispatchers
import app.media.PayHelper
import app.transition.PayWebViewViewModel
import app.image.AppComponents
import app.image.AppConfig
import app.image.NetLog
import app.image.ToastHelper

/**
 * 支付专用 WebView 页面
 */
class PayWebViewActivity : BaseActivity() {

    private val TAG = "PayWebViewActivity"

    // 通过反射调用绑定类的 inflate 方法，并设置为内容视图
    private val binding: ActivityPayWebviewBinding by lazy {
        // Layout inflation and setContentView run only on the first read of binding, which happens
        // in initData when the WebView is added to webContainer.
        val inflatedBinding = ActivityPayWebviewBinding::class.java
            .getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPayWebviewBinding
        setContentView(inflatedBinding.root)
        inflatedBinding
    }
    private val viewModel: PayWebViewViewModel by viewModels()

    /**
     * Both lateinit fields are set at the start of initData and fall back to an empty string when
     * the extra is missing; destination is read later by the page's onClose.
     */
    private lateinit var url: String
    private lateinit var destination: String
    private var rewardAdManager: RewardAdManager? = null
    private var requestCode = 10005
    /**
     * Stays -1 until the page calls goBuyVip. For an Alipay order, 0 opens payStr as a URI, any
     * positive value uses the SDK, and a negative value starts no payment.
     */
    private var payType = -1

    /** 标记是否正在等待支付宝结果 */
    private var isAlipayPending = false

    /**
     * MAIN_ACTIVITY and SPLASH both open RealMainActivity before finishing, AI_PAINTING_ACTIVITY
     * only finishes, and any other value, including an empty one, leaves the page open.
     */
    private fun handleDestination(destination: String) {
        when (destination) {
            "MAIN_ACTIVITY" -> {
                RealMainActivity.start()
                finish()
            }

            "SPLASH" -> {
                RealMainActivity.start()
                finish()
            }

            "AI_PAINTING_ACTIVITY" -> {
                finish()
            }

            else -> {
            }
        }
    }

    private val webViewListener = object : WebViewListener {
        override fun onPageFinished(webView: RobustWebView, url: String) {
            dismissLoadingDialogAsync()
        }

        override fun onProgressChanged(webView: RobustWebView, progress: Int) {
        }

        override fun onReceivedTitle(webView: RobustWebView, title: String) {
            // 不需要处理标题
        }
    }

    private lateinit var webView: RobustWebView

    override fun initViews() {

    }

    /**
     * The WebView is attached and loading before the observers are set up. The order observer is
     * registered before the JS callback exists, so no order response is missed.
     */
    override fun initData() {
        url = intent.getStringExtra("extra_url") ?: ""
        destination = intent.getStringExtra("extra_destination") ?: ""

        // 开启硬件加速
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // The WebView comes from a shared holder, and onDestroy calls prepareWebView on that
        // holder.
        webView = WebViewCacheHolder.acquireWebViewInternal(this)
        // 设置监听
        webView.setWebViewListener(webViewListener)

        binding.webContainer.addView(webView)

        // The dialog is dismissed when the page finishes loading, or in onPause if the page is
        // left first.
        showLoadingDialogAsync()
        webView.loadUrl(url)

        observePayOrder()
        setupJsBridge()
    }

    private fun observePayOrder() {
        // Any channel other than "alipay" is treated as WeChat. For example, goBuyVip(3, "alipay",
        // 0) sets payType to 0, so the order's payStr is parsed as a URI and opened with
        // ACTION_VIEW.
        viewModel.orderInfoLiveData.observe(this) { payOrderInfo ->
            if (viewModel.payChannel == "alipay") {
                if (payType == 0) {
                    if (isAlipayInstalled()) {
                        // Set before leaving the app, so onResume knows to query the sign status
                        // when the user comes back without a redirect intent.
                        isAlipayPending = true
                        val orderString = payOrderInfo.payStr
                        val alipayUri = Uri.parse(orderString)
                        val intent = Intent(Intent.ACTION_VIEW, alipayUri)
                        startActivity(intent)
                    } else {
                        ToastHelper.show("请先安装支付宝")
                    }
                } else if (payType > 0) {
                    //支付宝支付
                    PayHelper.payAlipayAsync(
                        this,
                        payOrderInfo.payStr
                    ) { result -> runOnUiThread { handleAlipayResult(result) } }
                }
            } else {
                //微信支付
                PayHelper.payWeChat(this, payOrderInfo.payParam)
            }
        }
    }

    /**
     * A resultStatus of 9000 leads to the sign query. Status 6001 is dropped silently, and every
     * other status is tracked, logged, reported to the server and, when a "result" JSON is
     * present, shown by its sub_msg.
     */
    private fun handleAlipayResult(result: Map<String, String>) {
        NetLog.errorLog(GsonUtils.toJson(result))
        val resultStatus = result["resultStatus"]
        val memo = result["memo"]
        if ("9000" == resultStatus) {
            // 支付成功
            handlePaySuccess()
        } else {
            if ("6001" != resultStatus) {
                AnalyticsTracker.trackOrder(
                    "支付宝订阅失败",
                    "支付宝Code:$resultStatus",
                    memo.toString()
                )
                NetLog.errorLog("是否沙箱环境:" + AppComponents.appComponent.isDebug() + "--支付宝Code:" + resultStatus + "," + memo)
                viewModel.sendOrderFailedInfo("支付宝订阅失败!--支付宝Code:$resultStatus,$memo")
                val resultInfo = result["result"]
                if (!resultInfo.isNullOrEmpty()) {
                    val alipayResult = GsonUtils.fromJson(
                        resultInfo,
                        AlipayResultInfo::class.java
                    )
                    ToastHelper.show(alipayResult.sub_msg)
                }
            }
        }
    }

    /**
     * Posting to the UI thread lets this be called from both SDK and event callbacks.
     */
    private fun handlePaySuccess() {
        runOnUiThread {
            querySignAndFinish()
        }
    }

    /**
     * Detects the app by asking PackageManager for the package; NameNotFoundException means it is
     * absent.
     */
    private fun isAlipayInstalled(): Boolean {
        return try {
            packageManager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Used after an Alipay URI payment. The screen is left only when the query succeeds and data
     * is "1"; any other reply keeps the user on the page.
     */
    private fun querySignStatus() {
        // The observer of an earlier query is removed, so one response is handled once.
        viewModel.userSignLiveData.removeObservers(this)
        viewModel.userSignLiveData.observe(this) { response ->
            if (response.succ && "1" == response.data) {
                AppConfig.getInstance().put("is_sign", "1" == response.data)
                val hideIAAEvent = HideIAAEvent("1" == response.data)
                SharedViewModels.getViewModel(EventBusViewModel::class.java)
                    .post(HideIAAEvent::class.java.name, hideIAAEvent, 0L)
                AppConfig.getInstance().put("is_vip", true)
                AppConfig.getInstance().put("is_not_new_people", true)
                RealMainActivity.start()
                finish()
            }
        }
        // Assumes user_info is stored; its userId and the fixed code "059" form the request.
        val userInfo = AppConfig.getInstance().getObject("user_info", UserInfoModel::class.java)
        val queryUserSignReq = QueryUserSignReq("059", userInfo.userId)
        viewModel.queryUserSign(queryUserSignReq)
    }

    /**
     * Unlike querySignStatus, this always opens RealMainActivity and finishes, even when the query
     * fails or reports not signed. The membership flags are written only when data is "1".
     */
    private fun querySignAndFinish() {
        viewModel.userSignLiveData.removeObservers(this)
        viewModel.userSignLiveData.observe(this) { signResponse ->
            if (signResponse.succ) {
                val signed = "1" == signResponse.data
                AppConfig.getInstance().put("is_sign", signed)
                val hideIAAEvent = HideIAAEvent(signed)
                SharedViewModels.getViewModel(EventBusViewModel::class.java)
                    .post(HideIAAEvent::class.java.name, hideIAAEvent, 0L)
                if (signed) {
                    AppConfig.getInstance().put("is_vip", true)
                    AppConfig.getInstance().put("is_not_new_people", true)
                }
            }
            RealMainActivity.start()
            finish()
        }
        val userInfo = AppConfig.getInstance().getObject("user_info", UserInfoModel::class.java)
        val queryUserSignReq = QueryUserSignReq("059", userInfo.userId)
        viewModel.queryUserSign(queryUserSignReq)
    }

    private fun setupJsBridge() {
        webView.setJsCallBack(object : RobustWebView.JsCallBack {
            // Runs on the page's JS call. payType must be stored before the order request, because
            // the order observer reads it when the response arrives.
            override fun goBuyVip(selectId: Int, payChannel: String, payMethod: Int) {
                this@PayWebViewActivity.payType = payMethod
                viewModel.queryPayOrderInfo(selectId, payChannel)
                if (!AppConfig.getInstance().getBoolean("is_not_new_people")) {
                    AnalyticsTracker.trackPageClick("新人订阅页", "订阅按钮")
                }
            }

            // The page's close button is the only way out, since onBackPressed is empty.
            override fun onClose() {
                if (!AppConfig.getInstance().getBoolean("is_not_new_people")) {
                    AnalyticsTracker.trackPageClick("新人订阅页", "×")
                }
                handleDestination(destination)
            }
        })
        // Registered with false as the last argument and a STARTED lifecycle state, so results are
        // handled on the main thread while the screen is visible. The registration is removed by
        // unregister in onDestroy.
        SharedViewModels.getViewModel(EventBusViewModel::class.java).observeEvent<PayResultEvent>(
            this,
            PayResultEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            if (event.errCode == 0) {
                handlePaySuccess()
            } else {
                // Code -1 and -2 get fixed text and any other nonzero code keeps the default; -2
                // is labelled as a user cancel and is not tracked or reported.
                var respMessage = "未知错误"
                when (event.errCode) {
                    -1 -> respMessage = "签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常原因等"
                    -2 -> respMessage = "用户取消支付"
                    else -> {}
                }
                if (event.errCode != -2) {
                    AnalyticsTracker.trackOrder("微信订阅失败", "微信Code:" + event.errCode, respMessage)
                    NetLog.errorLog("是否沙箱环境:" + AppComponents.appComponent.isDebug() + "--微信Code:" + event.errCode + "," + respMessage)
                    viewModel.sendOrderFailedInfo("微信订阅失败!--微信Code:" + event.errCode + "," + respMessage)
                }
            }
        }
    }

    /**
     * The return redirect of a URI-based Alipay payment arrives here. Android calls onNewIntent
     * before onResume, so clearing the flag stops onResume from starting a second sign query.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_VIEW != intent.action) {
            return
        }
        isAlipayPending = false

        val webData = intent.data
        NetLog.errorLog(webData.toString())
        if (webData != null) {
            val result = webData.getQueryParameter("code")
            val errorMsg = webData.getQueryParameter("sub_msg")
            // Code 10000 counts as success, 6001 is ignored, and any other code, including a
            // missing one, is tracked, reported and shown as a toast.
            if ("10000" == result) {
                handlePaySuccess()
            } else if ("6001" != result) {
                AnalyticsTracker.trackOrder("支付宝订阅失败", "支付宝Code:$result", errorMsg.toString())
                viewModel.sendOrderFailedInfo("支付宝订阅失败!--支付宝Code:$result,$errorMsg")
                ToastHelper.show(errorMsg.toString())
            }
        }
    }

    /**
     * Removes this screen's PayResultEvent registration on the shared bus, so a later payment
     * event does not reach the destroyed page.
     */
    override fun onDestroy() {
        super.onDestroy()
        WebViewCacheHolder.prepareWebView()
        SharedViewModels.getViewModel(EventBusViewModel::class.java).unregister(PayResultEvent::class.java.name)
        rewardAdManager?.release()
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingDialogAsync()
    }

    override fun onResume() {
        super.onResume()
        if (!AppConfig.getInstance().getBoolean("is_not_new_people")) {
            AnalyticsTracker.trackPageShow(
                resources.getString(R.string.new_pay_activity)
            )
        }

        // The flag is still set only when no ACTION_VIEW intent cleared it first, for example when
        // the user switches back manually.
        if (isAlipayPending) {
            querySignOnUi()
        }
    }

    /** 在主线程查询签名状态 */
    private fun querySignOnUi() {
        runOnUiThread { querySignStatus() }
    }

    override fun onBackPressed() {
        //不让用户返回
    }

    companion object {

        /**
         * Uses the application context, so it can be called without an Activity; the destination
         * defaults to MAIN_ACTIVITY.
         */
        fun start(url: String, destination: String = "MAIN_ACTIVITY") {
            val intent = Intent(Utils.getApp(), PayWebViewActivity::class.java).apply {
                putExtra("extra_url", url)
                putExtra("extra_destination", destination)
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
