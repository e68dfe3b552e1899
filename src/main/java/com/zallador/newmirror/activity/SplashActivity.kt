/*
 * Runs the launch screen. After privacy consent it starts crash reporting, WebView warm-up and the
 * WeChat API, then reads a device id. With that id it starts a 15-second progress timer and the
 * tracking SDK, and reports the user once an install attribution is known: at once when one is
 * already stored, otherwise when the SDK delivers it. Remote config and user answers come back
 * through the view model's LiveData and are cached in AppConfig, the shared state every later step
 * reads. Navigation runs when the splash ad ends, is skipped or fails, or when the timer runs out,
 * and uses those cached flags to pick the pay page, RealMainActivity or MainActivity.
 */
package com.zallador.newmirror.activity

import ad.reward.RewardAdManager
import ad.reward.SplashAdHolder
import ads.AdIds
import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.AssetManager
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.jalrabex.task.Manager
import com.jalrabex.task.TaskListener
import com.jalrabex.task.api.models.Login
import com.reyun.tracking.sdk.InitParameters
import com.reyun.tracking.sdk.Tracking
import com.tencent.bugly.crashreport.CrashReport
import com.zallador.app_real.activity.PayWebViewActivity
import com.zallador.app_real.activity.RealMainActivity
import com.zallador.common.CommonApplication
import com.zallador.common.api.base.BaseResponse
import com.zallador.common.model.ConfigModel
import com.zallador.common.model.ConfigModelReq
import com.zallador.common.model.CreateUserReq
import com.zallador.common.model.PayConfigModel
import com.zallador.common.model.QueryUserSignReq
import com.zallador.common.model.ReYunBean
import com.zallador.common.ui.base.BaseActivity
import com.zallador.common.utils.OaIdHelper
import com.zallador.common.webView.WebViewCacheHolder
import com.zallador.common.webView.WebViewInitTask
import com.zallador.newmirror.MainApplication
import com.zallador.newmirror.R
import com.zallador.newmirror.wxapi.WXEntryActivity
import app.image.AppComponents
import app.image.AppConfig
import databinding.ActivitySplashBinding
import device.OaIdReporter
import ui.dialog.LoadingDialog
import login.LoginCallback
import order.OrderEntrance
import org.json.JSONObject
import privacy.dialog.PrivacyDialog
import ads.mediation.MediationAdLoader
import app.gartetia.SplashViewModel

/**
 * 启动页
 * 职责：
 * 1. 预加载WebView
 * 2. 初始化 SDK（Bugly、Tracking）
 * 3. 展示闪屏广告
 * 4. 超时进入首页引导
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * 15000 ms in 50 ms ticks is about 300 ticks; each tick adds 1/3 percent, so the bar nears 100
     * as the timeout ends.
     */
    companion object {
        private const val PROGRESS_TIMEOUT = 15000L
        private const val PROGRESS_UPDATE_INTERVAL = 50L
        private const val PROGRESS_DIVISOR = 3f
        private const val STRATEGY_SCALE = 100
    }

    // 通过反射调用绑定类的 inflate 方法
    private val binding by lazy {
        (ActivitySplashBinding::class.java.getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySplashBinding).also { setContentView(it.root) }
    }
    /**
     * Every server answer arrives through this view model's LiveData, observed in initData.
     */
    private val viewModel: SplashViewModel by viewModels()

    private var splashAd: SplashAdHolder? = null
    /**
     * Created only in onDeviceIdReady, so the earlier ?. calls do nothing until then.
     */
    private var countDownTimer: ProgressTimer? = null
    /**
     * Only 1 leads to a next screen; any other value just finishes the splash.
     */
    private var launchType = 1
    /**
     * Stays empty until a device id arrives; tracking, user creation, ad segmenting and Manager
     * all read it.
     */
    private var oaId = ""
    /**
     * Recomputed in reportAttribution before createUser reads it: "1" when isGenuine is set, "2"
     * otherwise.
     */
    private var channel = "2"
    /**
     * Set in loadPay so the pay page is preloaded once, although loadWebView is reached from both
     * the config observer and the attribution callback.
     */
    private var isWebViewLoaded = false

    /**
     * Returns the assets of this activity's own Resources object.
     */
    override fun getAssets(): AssetManager = resources.assets

    /**
     * Only the user-info observer starts sign, audit and Manager setup, and only for genuine
     * users.
     */
    override fun initData() {

        lifecycleScope.launchWhenCreated {
            viewModel.getGroupConfigInfo(
                ConfigModelReq(
                    "059",
                    "group_probability"
                )
            )
        }

        viewModel.groupConfig.observe(this) { onStrategyConfig(it) }

        // 请求 pay_url 配置
        lifecycleScope.launchWhenCreated {
            viewModel.getConfigInfo(ConfigModelReq("059", "pay_url"))
        }

        // 监听 pay_url 配置结果
        viewModel.configInfo.observe(this) {
            // The pay URLs depend on isGenuine to be preloaded, so if attribution is still
            // pending, onAttributionReceived retries loadWebView later.
            val payConfigModel = GsonUtils.fromJson(it.data.profileValue, PayConfigModel::class.java)
            AppConfig.get().putString("isPayUrlA", payConfigModel.url_a)
            AppConfig.get().putString("isPayUrlB", payConfigModel.url_b)
            loadWebView()
        }

        // 监听用户信息查询结果
        viewModel.userInfo.observe(this) {
            // A failed lookup keeps whatever user info was cached before.
            if (!it.succ) return@observe

            AppConfig.get().putModel("user_info", it.data)
            AppConfig.get().putBoolean("is_vip", "1" == it.data.isMember())

            // isGenuine is set only by onAttributionReceived for a non-organic result.
            if (AppConfig.get().getBoolean("isGenuine")) {
                // 查询签到状态
                viewModel.queryUserSign(QueryUserSignReq("059", it.data.userId))
                viewModel.getAuditStatusConfigInfo(
                    ConfigModelReq(
                        "059",
                        "submit_audit_status"
                    )
                )
                initManager(it.data.userId)
            }
        }

        viewModel.userSign.observe(this) {
            signOb(it)
        }

        viewModel.auditStatusConfig.observe(this) {
            onAuditStatus(it)
        }
    }

    /**
     * Puts the device into group A or B once and keeps that group across launches.
     */
    private fun onStrategyConfig(response: BaseResponse<ConfigModel>) {
        // 保存配置值到缓存
        val cachedStrategyNum = AppConfig.get().getInt(
            "strategyNum",
            0
        )
        // A positive cached roll keeps the group; a stored roll of 0 counts as unset and is drawn
        // again next launch.
        if (cachedStrategyNum > 0) {
            return
        }
        // Values run from 0 to 99.
        val randomNum = (Math.random() * STRATEGY_SCALE).toInt()
        AppConfig.get().putInt("strategyNum", randomNum)
        // profileValue must parse as an Int. With "30", a roll of 30 gives A and 31 gives B, so
        // rolls 0 to 30 land in A.
        AppConfig.get().putBoolean(
            "isStrategyA",
            randomNum <= response.data.profileValue.toInt()
        )
    }

    /**
     * Data "1" marks signed; a failed answer leaves the cached flag unchanged.
     */
    private fun signOb(it: BaseResponse<String>) {
        if (!it.succ) {
            return
        }
        AppConfig.get().putBoolean("is_sign", "1" == it.data)
    }

    /**
     * profileValue holds a JSON object; is_audit becomes true only when its "V1.0.1" key is "1". A
     * missing key yields "" and so false.
     */
    private fun onAuditStatus(response: BaseResponse<ConfigModel>) {
        if (response.succ) {
            AppConfig.get().putBoolean(
                "is_audit", JSONObject(response.data.profileValue)
                    .optString("V1.0.1") == "1"
            )
        }
    }

    override fun initViews() {
        // Touching the binding sets the layout now, so it shows behind the consent dialog and
        // under the banner that BaseActivity adds next.
        binding.progressBar.progress = 0
        // A missing intent or a missing extra both give 1.
        launchType = intent?.getIntExtra(
            "launch_type",
            1
        ) ?: 1

        // No SDK setup or device id lookup runs before consent is stored.
        if (AppConfig.get().getBoolean("agreePrivacy")) {
            initSdks()
            requestDeviceIds()
        } else {
            showPrivacyDialog()
        }
    }

    /**
     * Back presses are swallowed; leaving before navigation happens only through the dialog's
     * cancel.
     */
    override fun onBackPressed() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timer's onFinish from navigating after destruction.
        countDownTimer?.cancel()
        splashAd?.release()
    }

    /**
     * Tracks only after consent and after reportAttribution has initialised the tracker.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.takeIf {
            it.isInitialized && AppConfig.get().getBoolean("agreePrivacy")
        }?.trackPageShow(resources.getString(2131951859))
    }

    // ================ 导航方法 ================

    private fun navigateToNext() {
        // Cancelling first keeps the timer's onFinish from navigating a second time;
        // updateProgress(0) fills the bar to 100.
        countDownTimer?.cancel()
        countDownTimer?.updateProgress(0)

        if (launchType == 1) {
            if (AppConfig.get().getBoolean("isGenuine")) {
                // A genuine non-VIP user who is not flagged is_not_new_people goes to the pay
                // page, tagged with the new-people order entrance.
                if (!AppConfig.get().getBoolean("is_vip") &&
                    !AppConfig.get().getBoolean("is_not_new_people")
                ) {
                    AppConfig.get().putString(
                        "tracker_order_entrance",
                        OrderEntrance.NEW_PEOPLE_PROCESS.value
                    )
                    // Same group choice as loadPay, so the page opened here is the one preloaded.
                    val url = if (AppConfig.get().getBoolean("isStrategyA")) {
                        AppConfig.get().getString("isPayUrlA")
                    } else {
                        AppConfig.get().getString("isPayUrlB")
                    }
                    PayWebViewActivity.start(url)
                } else {
                    RealMainActivity.start()
                }
            } else {
                MainActivity.start()
            }
        }
        // Finishes in every case, including launch types other than 1.
        finish()
    }

    /** 确保在主线程中执行页面跳转 */
    private fun navigateOnUiThread() {
        // Ad callbacks and the timer may call from off the main thread.
        runOnUiThread { navigateToNext() }
    }

    // ================ 初始化方法 ================

    private fun onDeviceIdsReady(oaIdDeviceId: String) {
        // The OaIdHelper callback may arrive off the main thread.
        runOnUiThread { onDeviceIdReady(oaIdDeviceId) }
    }

    private fun onDeviceIdReady(oaIdDeviceId: String) {
        // An empty or all-zero id falls back to the Android ID.
        oaId = if (TextUtils.isEmpty(oaIdDeviceId) ||
            "00000000-0000-0000-0000-000000000000" == oaIdDeviceId
        ) {
            DeviceUtils.getAndroidID()
        } else {
            oaIdDeviceId
        }

        // showSplashAd reads the id back from this key.
        AppConfig.get().putString("oaIdOrImei", oaId)

        // 开始进度计时

        countDownTimer = ProgressTimer(PROGRESS_TIMEOUT, PROGRESS_UPDATE_INTERVAL)
        // The 15-second timeout is counted from the device id's arrival.
        countDownTimer?.start()

        // 上报 OAID/IMEI
        OaIdReporter.report(CommonApplication.instance, oaId)

        // 上报归因信息并展示广告
        val attribution = AppConfig.get().getString("attribution")
        // A stored attribution means an earlier launch got one, so reporting, the ad and reward
        // preload start now. Tracking is set up either way, and its callback repeats these steps
        // when a result arrives.
        if (attribution.isNotEmpty()) {
            AppConfig.get().putBoolean("isFirst", false)

            reportAttribution()

            showSplashAd()

            RewardAdManager.getInstance().preloadAd(this)
        }
        // 初始化热云 SDK
        initTracking()
    }

    /** 初始化热云 SDK */
    private fun initTracking() {
        val initParameters = InitParameters().apply {
            appKey = "YOUR_REYUN_APP_KEY"
            channelId = ""
            oid = "YOUR_REYUN_OID"
            oaid = oaId
        }
        // Each attribution answer runs onAttributionReceived.
        Tracking.setAttributionQueryListener { resultCode, resultData ->
            onAttributionReceived(
                resultCode,
                resultData
            )
        }
        Tracking.initWithKeyAndChannelId(application, initParameters)
        Tracking.setLoginSuccessBusiness(oaId)
    }

    /**
     * Stores the raw answer and today's date for any result code. Only a 200 answer with info is
     * inspected, yet reporting, the ad and reward preload always follow.
     */
    private fun onAttributionReceived(resultCode: Int, resultData: String) {
        AppConfig.get().putBoolean("isFirst", true)

        // Stored even for failed answers; createUser treats a stored answer without info as
        // organic.
        AppConfig.get().putString("attribution", resultData)
        AppConfig.get().putString(
            "attribution_date",
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        )

        if (resultCode == 200) {
            val reYunBean = GsonUtils.fromJson(resultData, ReYunBean::class.java)
            if (reYunBean?.info != null) {
                if ("organic" != reYunBean.info.result) {
                    // Nothing in this class clears isGenuine once set.
                    AppConfig.get().putBoolean("isGenuine", true)
                    loadWebView()
                }
                AppConfig.get().putString(
                    "re_yun_info_result",
                    reYunBean.info.result
                )
            }

        }

        reportAttribution()

        showSplashAd()

        RewardAdManager.getInstance().preloadAd(this)
    }

    /**
     * Runs from onDeviceIdReady, onAttributionReceived and the timer's onFinish, so it can run
     * more than once per launch, and each run ends in createUser.
     */
    private fun reportAttribution() {
        val attribution = AppConfig.get().getString("attribution")
        channel =
            if (AppConfig.get().getBoolean("isGenuine")) "1"
            else "2"
        // 归因
        val todayDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        // Label choice: no attribution gives 无归因; an attribution dated today gives 新用户; an older
        // one, such as yesterday's, gives 老用户.
        AnalyticsTracker
            .init(
                CommonApplication.instance, when {
                    TextUtils.isEmpty(attribution) -> "无归因"
                    todayDate == AppConfig.get().getString("attribution_date") -> "新用户"
                    else -> "老用户"
                }
            )
        AnalyticsTracker.trackPopShow("展示隐私协议弹窗")
        AnalyticsTracker.trackPageShow(resources.getString(2131951859))

        // Segments mediation ads by channel and device id.
        val userinfo = GMConfigUserInfoForSegment()
        userinfo.channel = channel
        userinfo.userId = oaId
        GMMediationAdSdk.setUserInfoForSegment(userinfo)
        createUser()
    }

    /** 创建用户 */
    private fun createUser() {
        val attribution = AppConfig.get().getString("attribution")
        // A non-organic attribution result becomes the remark; anything else stays 自然量.
        var remark = "自然量"
        if (!TextUtils.isEmpty(attribution)) {
            // A stored answer of a failed query may hold no result; that counts as organic.
            val result = GsonUtils.fromJson(attribution, ReYunBean::class.java)
            remark =
                if (result?.info != null && "organic" != result.info.result) result.info.result else "自然量"
        }
        // The oaId field is sent empty when oaId is only the Android ID fallback; the last field
        // is the stored strategy group.
        val model = CreateUserReq(
            "059",
            oaId,
            channel,
            DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel(),
            "安卓" + DeviceUtils.getSDKVersionName(),
            "V1.0.1",
            remark,
            if (oaId != DeviceUtils.getAndroidID()) oaId else "",
            DeviceUtils.getAndroidID(),
            if (AppConfig.get().getBoolean("isStrategyA", false)) "A" else "B"
        )

        // The answer arrives through the userInfo observer in initData.
        viewModel.createUserOrQuery(model)
    }


    // ================ SDK 初始化 ================

    private fun initSdks() {
        // 初始化Bugly Crash
        CrashReport.initCrashReport(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            false
        )

        // The WebView is set up and prepared here so loadPay can take a ready instance from the
        // cache.
        WebViewInitTask.init(application)
        // 确保 WebView 内核预初始化

        WebViewCacheHolder.prepareWebViewNow()
        // 初始化微信 SDK
        (application as MainApplication).initWxApi()
    }

    /**
     * The result comes back through onDeviceIdsReady.
     */
    private fun requestDeviceIds() {
        // 获取设备 id
        OaIdHelper({ oaIdDeviceId: String -> this.onDeviceIdsReady(oaIdDeviceId) }, this)
            .getDeviceIds()
    }

    private fun showPrivacyDialog() {
        // Confirm stores consent and runs the same steps as the already-agreed path; cancel closes
        // the splash.
        val dialog = PrivacyDialog(object : PrivacyDialog.AgreementListener {
            override fun confirm() {
                AppConfig.get().putBoolean("agreePrivacy", true)
                initSdks()
                requestDeviceIds()
            }

            override fun cancel() {
                this@SplashActivity.finish()
            }
        })
        dialog.show(
            supportFragmentManager,
            "SplashDialog"
        )
    }

    // ================ 广告相关 ================

    private fun initManager(userId: String) {
        // The host is set from server config before init.
        Manager.setHost(AppComponents.serverConfig.getUrl("base_url"))

        // userId must parse as a Long, or toLong throws NumberFormatException.
        Manager.getInstance().init(
            MainApplication.context,
            AdIdProvider(),
            userId.toLong(),
            DialogTaskListener(),
            oaId,
            "059"
        )

        // Forwards Manager's statistics events to AnalyticsTracker.
        Manager.getInstance().registerStatistics { name, params ->
            AnalyticsTracker.track(
                name,
                params
            )
        }
    }

    /**
     * The theme argument is ignored; the reward slot gets the interstitial ad id.
     */
    private class AdIdProvider : MediationAdLoader() {
        override fun getFeedCodeId(theme: Int): String {
            return AdIds.getNativeAdId()
        }

        override fun getRewardCodeId(theme: Int): String {
            return AdIds.getInterstitialAdId()
        }
    }

    private class DialogTaskListener : TaskListener {
        override fun onInitSuccess() {}

        override fun loadDialog(activity: Activity): Dialog {
            return LoadingDialog(activity)
        }

        /**
         * Runs the WeChat login and wraps the returned code in a Login model for the caller.
         */
        override fun loginIn(platformMask: Int, listener: LoginCallback) {
            WXEntryActivity.login(
                MainApplication.context,
                MainApplication.wxApi,
                object : WXEntryActivity.Callback {
                    override fun onError(errMsg: String) {
                        listener.onLoginError(errMsg)
                    }

                    override fun onSuccess(code: String) {
                        val loginData = Login()
                        loginData.code = code
                        listener.onLoginSuccess(loginData)
                    }
                })
        }

        override fun onInitError(msg: String) {
            super.onInitError(msg)
        }
    }

    // ================ 广告逻辑 ================

    private fun showSplashAd() {
        // Every ending callback navigates; onAdShow stops the timer so the timeout cannot cut the
        // ad short, and fills the bar.
        splashAd = SplashAdHolder(this, object : SplashAdHolder.SplashAdListener {
            override fun onAdDismiss() = navigateOnUiThread()
            override fun onAdShow() {
                countDownTimer?.updateProgress(0)
                countDownTimer?.cancel()
            }

            override fun onAdSkip() = navigateOnUiThread()
            override fun onAdShowFail() = navigateOnUiThread()
        })
        // The ad is shown in adContainer, using the id stored by onDeviceIdReady.
        splashAd?.loadSplashAd(
            AppConfig.get().getString("oaIdOrImei"),
            AdIds.getSplashAdId(),
            AdIds.getSplashAdTitle(),
            binding.adContainer
        )
    }

    // ================ WebView 预加载 ================

    private fun loadWebView() {
        // Needs the genuine flag and both pay URLs, so whichever arrives last, the config answer
        // or the attribution, starts the preload.
        if (!isWebViewLoaded && AppConfig.get().getBoolean("isGenuine")
            && AppConfig.get().getString("isPayUrlA").isNotEmpty()
            && AppConfig.get().getString("isPayUrlB").isNotEmpty()
        ) {
            runOnUiThread {
                loadPay()
            }
        }
    }

    /**
     * Takes a cached WebView, adds it to webContainer and loads the group's pay URL, the same URL
     * navigateToNext later opens.
     */
    private fun loadPay() {
        // 开启窗口硬件加速
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // 从缓存获取 WebView
        val webView = WebViewCacheHolder.acquireWebViewInternal(this)

        // 添加到容器
        binding.webContainer.addView(
            webView
        )
        val url = if (AppConfig.get().getBoolean("isStrategyA")) {
            AppConfig.get().getString("isPayUrlA")
        } else {
            AppConfig.get().getString("isPayUrlB")
        }
        webView.loadUrl(url)

        // 标记WebView已加载
        isWebViewLoaded = true
    }

    // ================ 内部类 ================

    private inner class ProgressTimer(timeoutMs: Long, interval: Long) :
        CountDownTimer(timeoutMs, interval) {
        /**
         * Percent as a float, so the 1/3-percent steps add up.
         */
        private var progress = 0f

        override fun onTick(millisUntilFinished: Long) {
            // Skipped once the activity is finishing.
            if (!isFinishing) updateProgress(1)
        }

        /**
         * On timeout the bar is filled and reporting runs even without an attribution answer, so
         * the user is still created, then navigation follows.
         */
        override fun onFinish() {
            if (!isFinishing) updateProgress(0)
            reportAttribution()
            navigateOnUiThread()
        }

        /**
         * 0 means done and sets 100; any other value adds value/3, so 90 ticks of 1 give 30.
         */
        fun updateProgress(progressValue: Int) {
            progress =
                if (progressValue == 0) 100f else progress + progressValue * 1.0f / PROGRESS_DIVISOR
            binding.progressBar.progress = progress.toInt()

            val text =
                SpannableString(resources.getString(R.string.splash_dialog_loading) + progress.toInt() + "%")
            // The span runs from the character after the first 载 to the %, so only the number is
            // coloured.
            val startIndex = text.indexOf("载") + 1
            val endIndex = text.indexOf("%")

            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.bg_color_30CB9C)
                    ds.isUnderlineText = false
                }
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // LinkMovementMethod makes the span active, and the transparent highlight hides press
            // feedback.
            binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
            binding.agreementText.highlightColor = Color.TRANSPARENT
            binding.agreementText.text = text
        }
    }
}
