/*
 * Home screen where six feature buttons share one selection path. A tap stores a feature code in
 * currentFeature. The feature then either launches at once, or a loading view is shown and a
 * reward video is requested, and that video's close callback launches the stored feature. Non-VIP
 * users also get a floating pay entry that opens a payment web page and slides in or out as the
 * scroll view reports scrolling. Lifecycle hooks start and stop six animated views, and an
 * interstitial listener keeps a per-day count of shown ads in AppConfig.
 */
package com.zallador.app_real.home

import ad.AdCallback
import ad.AdEventListener
import ad.reward.InterstitialAdManager
import ad.reward.RewardAdManager
import ads.AdIds
import app.analytics.AnalyticsTracker
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.ui.base.BaseDialogFragment
import com.blankj.utilcode.util.TimeUtils
import com.zallador.app_real.R
import com.zallador.app_real.activity.PayWebViewActivity
import com.zallador.app_real.activity.RealAiPaintingActivity
import com.zallador.app_real.activity.RealCameraActivity
import com.zallador.app_real.activity.RealTempleListActivity
import com.zallador.app_real.databinding.FragmentRealHomeBinding
import com.zallador.common.R.anim
import com.zallador.common.ui.widgets.SelfNestedScrollView
import app.image.AppConfig
import app.image.VipChecker
import order.OrderEntrance
import delegate.viewBinding

class RealHomeFragment : BaseDialogFragment(R.layout.fragment_real_home) {

    private val binding by viewBinding(FragmentRealHomeBinding::bind)

    /**
     * Holds the code of the last tapped feature, 1 through 6; the starting value -1 matches no
     * branch in launchCurrentFeature, so a launch before any tap does nothing.
     */
    private var currentFeature = -1
    private var lastClickTime = System.currentTimeMillis()
    private var videoAd: RewardAdManager? = null
    private var homeAd: InterstitialAdManager? = null

    private var lastAdCloseTime = 0L

    /**
     * Builds the reward video manager once per view setup; selectFeature calls init on it for each
     * tap that needs a video, and onDestroy releases it.
     */
    private fun initVideoAd() {
        videoAd = RewardAdManager(requireActivity(), false, object : AdCallback {
            override fun onAdShowFail() {
                dismissLoading()
            }

            // The feature chosen before the ad opens once the reward video closes, whether or not
            // it was watched to the end, because onAdShowSuccess does nothing here.
            override fun onAdClose() {
                dismissLoading()
                launchCurrentFeature()
            }

            override fun onAdShowSuccess() {
            }
        })
    }

    /**
     * This listener only records timing and a daily display count in AppConfig; it never launches
     * a feature.
     */
    private fun initHomeAd() {
        homeAd = InterstitialAdManager(requireActivity(), object : AdEventListener {
            override fun onAdShowFail() {
                // Both failure and close stamp the time, so lastAdCloseTime holds whichever of the
                // two happened most recently.
                lastAdCloseTime = System.currentTimeMillis()
            }

            override fun onAdClose() {
                lastAdCloseTime = System.currentTimeMillis()
            }

            override fun onAdShowSuccess() {
                // Count home ads per day, resetting the counter when the day changes
                val day = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                // The stored day and count start over whenever the formatted date string changes,
                // so the first shown ad on a new day gives a count of 1.
                if (day != AppConfig.get().getString("home_ad_day", "")) {
                    AppConfig.get().putString("home_ad_day", day)
                    AppConfig.get().putInt("home_ad_count", 0)
                }
                // Example: with home_ad_day already today's date and home_ad_count at 2, the next
                // shown ad stores 3; after the date changes, the reset above makes it 1.
                val count = AppConfig.get().getInt("home_ad_count", 0) + 1
                AppConfig.get().putInt("home_ad_count", count)
            }
        })
    }

    override fun initViews() {
        initVideoAd()
        initHomeAd()

        binding.cameraButton.setOnClickListener {
            selectFeature(1)
        }
        binding.designButton.setOnClickListener {
            selectFeature(5)
        }
        binding.faceSwapButton.setOnClickListener {
            selectFeature(2)
        }
        // A second button maps to feature 1, so both reach RealCameraActivity.launch(1) by the
        // same path.
        binding.cameraEntryButton.setOnClickListener {
            selectFeature(1)
        }
        binding.comicButton.setOnClickListener {
            selectFeature(4)
        }
        binding.backgroundButton.setOnClickListener {
            selectFeature(3)
        }
        binding.aiPaintingButton.setOnClickListener {
            selectFeature(6)
        }
       
        // If the user is VIP at this point, neither the click handler nor the scroll callback is
        // attached to the pay entry.
        if (VipChecker.isVipUser()) {
            binding.payEntry.visibility = View.GONE
        } else {
            binding.payEntry.visibility = View.VISIBLE
            binding.payEntry.setOnClickListener {
                // Stores the main screen as the order entrance before the payment page opens.
                AppConfig.get().putString("tracker_order_entrance", OrderEntrance.MAIN.value)

                // The isStrategyA flag decides which stored key, isPayUrlA or isPayUrlB, supplies
                // the URL passed to the payment page.
                val url = if (AppConfig.get().getBoolean("isStrategyA")) {
                    AppConfig.get().getString("isPayUrlA")
                } else {
                    AppConfig.get().getString("isPayUrlB")
                }

                PayWebViewActivity.start(url)
            }
            // These callbacks switch only between VISIBLE and INVISIBLE, so an entry set to GONE
            // is never animated back by scrolling; each re-checks VIP status, which may have
            // changed since setup.
            binding.scrollView.setOnScrollCallBack(object : SelfNestedScrollView.OnScrollCallBack {
                override fun onScrollShow() {
                    if (VipChecker.isVipUser()) return
                    if (binding.payEntry.visibility == View.INVISIBLE) {
                        startAnimation(anim.ainm_bottom_in)
                        binding.payEntry.visibility = View.VISIBLE
                    }
                }

                override fun onScrollHide() {
                    if (VipChecker.isVipUser()) return
                    if (binding.payEntry.visibility == View.VISIBLE) {
                        startAnimation(anim.ainm_bottom_out)
                        binding.payEntry.visibility = View.INVISIBLE
                    }
                }
            })
        }
        // Posted with a 300 ms delay rather than run at once, so the scroll to the top happens
        // after this setup has returned.
        Handler().postDelayed({ binding.scrollView.smoothScrollTo(0, 0) }, 300)
    }


    /**
     * Each tap stamps lastClickTime, sends one analytics event matching the feature code, then
     * stores the code for launchCurrentFeature, which runs now or later from the reward ad's
     * onAdClose.
     */
    private fun selectFeature(feature: Int) {
        lastClickTime = System.currentTimeMillis()
        when (feature) {
            1 -> AnalyticsTracker.trackTimeCamera("时光相机加载动画")
            2 -> AnalyticsTracker.trackFaceSwap("AI换脸加载动画")
            3 -> AnalyticsTracker.trackBackground("替换背景加载动画")
            4 -> AnalyticsTracker.trackCartoonFace("漫画脸加载动画")
            5 -> AnalyticsTracker.trackHairstyle("发型设计加载动画")
            6 -> AnalyticsTracker.trackAiPainting("AI作画加载动画")
        }
        currentFeature = feature
        // Non-VIP users have to watch a reward video before the feature opens
        if (AppConfig.get().getBoolean("is_vip")) {
            launchCurrentFeature()
        } else {
            showLoading()
            // The loading view shown above is dismissed by the ad callbacks; a failed show
            // dismisses it without launching the feature.
            videoAd?.init(
                AppConfig.get().getString("oaIdOrImei"),
                AdIds.getBannerAdId(),
                AdIds.getRewardVideoTitle(), 1
            )
        }
    }

    /**
     * Feature codes 1, 2, 4 and 5 open RealCameraActivity with the same code, 3 opens the template
     * list and 6 the AI painting screen; any other value does nothing.
     */
    private fun launchCurrentFeature() {
        when (currentFeature) {
            1 -> RealCameraActivity.launch(1)
            2 -> RealCameraActivity.launch(2)
            3 -> RealTempleListActivity.start()
            4 -> RealCameraActivity.launch(4)
            5 -> RealCameraActivity.launch(5)
            6 -> RealAiPaintingActivity.launch()
        }
    }

    override fun initData() {
    }


    /**
     * A view is started only if it is not already running, so overlapping calls from onResume and
     * onHiddenChanged are harmless.
     */
    private fun startAnimators() {
        if (!binding.animView1.isRunning) binding.animView1.start()
        if (!binding.animView2.isRunning) binding.animView2.start()
        if (!binding.animView3.isRunning) binding.animView3.start()
        if (!binding.animView4.isRunning) binding.animView4.start()
        if (!binding.animView5.isRunning) binding.animView5.start()
        if (!binding.animView6.isRunning) binding.animView6.start()
    }

    /**
     * Mirrors startAnimators by stopping only running views, so a pause after the fragment was
     * hidden makes no extra stop calls.
     */
    private fun stopAnimators() {
        if (binding.animView1.isRunning) binding.animView1.stop()
        if (binding.animView2.isRunning) binding.animView2.stop()
        if (binding.animView3.isRunning) binding.animView3.stop()
        if (binding.animView4.isRunning) binding.animView4.stop()
        if (binding.animView5.isRunning) binding.animView5.stop()
        if (binding.animView6.isRunning) binding.animView6.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoAd?.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            stopAnimators()
        } else {
            startAnimators()
        }
    }

    override fun onPause() {
        super.onPause()
        stopAnimators()
    }

    /**
     * The pay entry is switched only between GONE and VISIBLE here; for a non-VIP user, an entry
     * left INVISIBLE by scrolling keeps that state.
     */
    override fun onResume() {
        super.onResume()
        startAnimators()
        if (VipChecker.isVipUser()) {
            if (binding.payEntry.visibility == View.VISIBLE) {
                binding.payEntry.visibility = View.GONE
            }
        } else {
            if (binding.payEntry.visibility == View.GONE) {
                binding.payEntry.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The accelerate interpolator replaces any interpolator the animation resource declares, and
     * setting startTime to the current animation time makes the pay entry animate immediately.
     */
    private fun startAnimation(anim: Int) {
        val animation: Animation = AnimationUtils.loadAnimation(context, anim)
        animation.interpolator = AccelerateInterpolator()
        animation.startTime = AnimationUtils.currentAnimationTimeMillis()
        binding.payEntry.startAnimation(animation)
    }

    companion object
}
