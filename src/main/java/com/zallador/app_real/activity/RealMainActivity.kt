/*
 * Hosts the bottom-navigation screens and keeps the user's server record, a refund URL and a set
 * of template images in step with local storage. initViews registers the LiveData and event-bus
 * observers first, then sends the user and config requests, so every reply goes through an
 * observer that writes its result into AppConfig. initData picks one of two navigation graphs and
 * builds the reward ad, whose close opens the camera. onResume restarts downloads from the stored
 * list of template URLs not yet fetched, and each finished download writes that list back.
 */
package com.zallador.app_real.activity

import ad.AdCallback
import ad.reward.RewardAdManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.plusAssign
import androidx.navigation.ui.setupWithNavController
import app.ai.FixFragmentNavigator
import app.ai.TemplateUrls
import app.analytics.AnalyticsTracker
import app.common.core.EventBus
import app.common.core.SharedViewModels
import app.image.AppConfig
import app.image.ImageLoaders
import app.image.NetLog
import app.image.StatusBarUtils
import app.transition.MainViewModel
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import permission.XxPermissionUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.jalrabex.task.Manager
import com.reyun.tracking.sdk.Tracking
import com.tencent.bugly.crashreport.CrashReport
import com.zallador.app_real.R
import com.zallador.app_real.databinding.ActivityRealMainBinding
import com.zallador.app_real.model.RealFailImageModel
import com.zallador.app_real.model.event.HideIAAEvent
import com.zallador.app_real.model.event.RefreshMineEvent
import com.zallador.app_real.model.event.RefreshUserInfoEvent
import com.zallador.common.R.dimen
import com.zallador.common.model.ConfigModelReq
import com.zallador.common.model.CreateUserReq
import com.zallador.common.model.ReYunBean
import com.zallador.common.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RealMainActivity : BaseActivity() {

    private val TAG = "RealMainActivity"
    private lateinit var rewardAdManager: RewardAdManager

    // ViewBinding
    private val binding by lazy { ActivityRealMainBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: MainViewModel by viewModels()

    /**
     * Holds the template URLs not yet downloaded; onResume may replace it with the list saved
     * under "image_fail_model".
     */
    private var imageList = mutableListOf<String>()
    private var startTime = System.currentTimeMillis()

    override fun initViews() {
        XxPermissionUtils.onPermissions()
        // 监听用户信息
        viewModel.userInfoLiveData.observe(this) {
            if (it.succ) {
                AppConfig.getInstance().put("user_info", it.data)
                AppConfig.getInstance()
                    .put("is_vip", "1" == it.data.isMember())
                SharedViewModels.getViewModel(EventBus::class.java)
                    .post(RefreshMineEvent::class.java.name, RefreshMineEvent(true), 0L)
                AppConfig.getInstance().put("is_not_new_people", true)
                AppConfig.getInstance().put("not_show_interstitial_flag", true)
                // 刷新所有fragment
                val allFragments = this.supportFragmentManager.fragments
                for (fragment in allFragments) {
                    fragment.onResume()
                }
            }
        }

        createUser()
        viewModel.configLiveData.observe(this) {
            if (it.succ) {
                AppConfig.getInstance().put("config_info", it.data)
                AppConfig.getInstance()
                    .put("refund_url", if (it.data.profileKey == "refund_url") it.data.profileValue else "")
                NetLog.errorLog(it.data.profileValue)
            }
        }
        // The reply is handled by the configLiveData observer registered just above.
        viewModel.getConfigInfo(ConfigModelReq("059", "refund_url"))
        // Only a refresh flag of true re-sends the create-user request, whose reply then goes
        // through the userInfoLiveData observer again.
        SharedViewModels.getViewModel(EventBus::class.java)
            .observe<RefreshUserInfoEvent>(
                this,
                RefreshUserInfoEvent::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) {
                if (it.refresh) {
                    createUser()
                }
            }

        SharedViewModels.getViewModel(EventBus::class.java).observe<HideIAAEvent>(
            this,
            HideIAAEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Nothing puts the task tab back once it is removed.
            if (it.hidden)
                binding.realBottomNavigationView.menu.removeItem(R.id.taskMainFragment)
        }
    }

    private fun openCamera() {
        dismissLoadingDialogAsync()
        RealCameraActivity.launch(1)
    }

    private fun styleBottomNavigation() {
        // 自定义字体大小
        binding.realBottomNavigationView.itemIconSize = resources.getDimensionPixelSize(dimen.dp_25)
        // The span is built from the sp dimension converted to dp with dip set true, so it scales
        // with density. At density 3 and font scale 1, sp_12 is 36 px, px2dp gives 12, and the
        // span draws at 36 px.
        for (i in 0..<binding.realBottomNavigationView.menu.size()) {
            val item = binding.realBottomNavigationView.menu.getItem(i)
            val itemTitle = SpannableStringBuilder(item.title)
            val sizeSpan = AbsoluteSizeSpan(SizeUtils.px2dp(resources.getDimension(dimen.sp_12)), true)
            itemTitle.setSpan(sizeSpan, 0, itemTitle.length, 0)
            item.title = itemTitle
        }
    }

    private fun setupNavigation() {
        // A null tint list keeps each icon's own colours.
        binding.realBottomNavigationView.itemIconTintList = null
        // 去掉波纹
        binding.realBottomNavigationView.itemBackground = null
        // A fragment of another type here throws ClassCastException, which initData catches and
        // reports, leaving navigation unset.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.real_nav_host_fragment) as NavHostFragment

        val navController = navHostFragment.navController
        // 应用自定义
        navHostFragment.apply {
            // The custom navigator is added to the provider before either graph is set.
            navController.navigatorProvider +=
                FixFragmentNavigator(this@RealMainActivity, supportFragmentManager, id)
        }
        binding.realBottomNavigationView.setupWithNavController(navController)
        // The money graph needs three things: the audit flag is on, the sign flag is off, and
        // Manager's main is non-null. The menu is then swapped to match and the task tab opened.
        if (AppConfig.getInstance().getBoolean("is_audit") &&
            !AppConfig.getInstance().getBoolean("is_sign") && Manager.getInstance().main != null
        ) {
            navHostFragment.apply {
                navController.setGraph(R.navigation.real_nav_graph_money)
            }
            binding.realBottomNavigationView.menu.clear()
            binding.realBottomNavigationView.inflateMenu(R.menu.real_bottom_nav_menu_money)
            navController.navigate(R.id.taskMainFragment)
        } else {
            navHostFragment.apply {
                navController.setGraph(R.navigation.real_nav_graph)
            }
        }
        // Styling runs last because the money branch clears and re-inflates the menu, which would
        // drop earlier title spans.
        styleBottomNavigation()
    }

    override fun initData() {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this, true)
        // Only a ClassCastException is caught, so initAdManager still runs after one.
        try {
            setupNavigation()
        } catch (e: ClassCastException) {
            CrashReport.postCatchedException(e)
        }
        initAdManager()
    }

    private fun downLoadTemplateImg(activity: FragmentActivity, imageLoader: ImageLoader, url: String) {
        // Each URL gets its own coroutine in lifecycleScope; execute suspends until Coil returns a
        // success or an ErrorResult.
        lifecycleScope.launch {
            val imageRequest = ImageRequest.Builder(activity).data(url).build()
            imageLoader.execute(imageRequest).also {
                // A downloaded URL is dropped, and the remaining list is saved after each request,
                // so the stored list holds the URLs still to fetch (failed or pending).
                if (it !is ErrorResult) {
                    imageList.remove(url)
                }
            }
            val model = RealFailImageModel(imgList = imageList)
            AppConfig.getInstance().put("image_fail_model", model)
        }
    }

    private fun createUser() {
        val oaIdOrImei = AppConfig.getInstance().getString("oaIdOrImei")
        // isGenuine is sent as "1" when the stored flag is true and "2" otherwise, including when
        // it was never set.
        val isGenuine = if (AppConfig.getInstance().getBoolean("isGenuine")) "1" else "2"
        var channel = "自然量"
        val attributionSpData = AppConfig.getInstance().getString("attribution")
        if (!TextUtils.isEmpty(attributionSpData)) {
            val reYunBean = GsonUtils.fromJson(attributionSpData, ReYunBean::class.java)
            // An "organic" attribution result, or none (a failed query's stored answer), keeps the
            // default channel; any other result becomes the channel.
            if (reYunBean?.info != null && "organic" != reYunBean.info.result) {
                channel = reYunBean.info.result
            }
        }
        val device = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()
        val os = "安卓" + DeviceUtils.getSDKVersionName()
        // 与AndroidID相同时不上传
        val encryptOaid = if (oaIdOrImei != DeviceUtils.getAndroidID()) oaIdOrImei else ""
        // With no stored isStrategyA the default false applies, so strategy "B" is sent.
        val strategy = if (AppConfig.getInstance().getBoolean("isStrategyA", false)) "A" else "B"
        viewModel.createUserOrQuery(
            CreateUserReq(
                "059",
                oaIdOrImei,
                isGenuine,
                device,
                os,
                "V1.0.1",
                channel,
                encryptOaid,
                DeviceUtils.getAndroidID(),
                strategy
            )
        )
    }

    /**
     * Tracking, the reward ad and the user-refresh subscription are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        Tracking.exitSdk()
        rewardAdManager.release()
        SharedViewModels.getViewModel(EventBus::class.java)
            .unregister(RefreshUserInfoEvent::class.java.name)
    }

    override fun onResume() {
        super.onResume()

        // The new-home page show is tracked on every resume until a successful user reply stores
        // is_not_new_people.
        if (!AppConfig.getInstance().getBoolean("is_not_new_people")) {
            AnalyticsTracker.instance.trackPageShow(resources.getString(R.string.new_home))
        }

        val imageLoader = ImageLoaders.buildImageLoader(this)
        // On the first run the whole template list is queued. Later runs use the stored remainder,
        // e.g. 10 URLs with 7 downloaded leaves 3, and only those 3 are fetched on the next
        // resume.
        if (!AppConfig.getInstance().getBoolean("begin_download_image")) {
            imageList.addAll(TemplateUrls.beautyTemplateUrls)
        } else {
            AppConfig.getInstance()
                .getObject("image_fail_model", RealFailImageModel::class.java)?.let {
                    if (it.imgList != null) {
                        // A null stored list leaves imageList as it is; otherwise it is replaced
                        // by a mutable copy.
                        imageList = it.imgList!!.toMutableList()
                    }
                }
        }

        if (imageList.isNotEmpty()) {
            // The flag is set before any download starts, so later resumes read the stored
            // remainder instead of queuing every template again.
            AppConfig.getInstance().put("begin_download_image", true)
            // A copy is iterated: finished downloads remove their URL from imageList.
            for (url in imageList.toList()) {
                downLoadTemplateImg(this, imageLoader, url)
            }
        }
    }

    private fun initAdManager() {
        // When the ad fails to show, only the loading dialog is dismissed. When the ad closes, the
        // dialog is dismissed and the camera opens.
        rewardAdManager = RewardAdManager(
            this,
            false,
            object : AdCallback {
                override fun onAdShowSuccess() {
                }

                override fun onAdShowFail() {
                    NetLog.infoLog("onShowFail")
                    dismissLoadingDialogAsync()
                }

                override fun onAdClose() {
                    dismissLoadingDialogAsync()
                    // 处理广告关闭事件
                    NetLog.infoLog("onAdClose")
                    openCamera()
                }
            }
        )
    }

    companion object {
        /**
         * Starts the activity through ActivityUtils, with no extras.
         */
        fun start() {
            ActivityUtils.startActivity(RealMainActivity::class.java)
        }

        /** A new user left the time camera: the new-user guide follows, and it leads to the pay page. */
        fun onNewUserExit() {
            RealProcessActivity.start()
        }
    }
}
