/*
 * Runs a horizontal video pager as a three-step onboarding flow that logs a page-show event for
 * each page and a click event for each button. Every exit leads to openPayWebPage. That happens
 * from the skip button, from the next button on the last page, or from a leftward drag that starts
 * on page index 2. dispatchTouchEvent records the drag direction in swipedLeft before the pager's
 * scroll callback reads it. initViews ends by preloading native ads, so that happens only once the
 * pager and its listeners are set up.
 */
package com.zallador.app_real.activity

import adapter.VideoAdapter
import app.analytics.AnalyticsTracker
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.ai.TimeResources
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.zallador.app_real.R
import com.zallador.common.ui.base.BaseActivity
import databinding.ActivityProcessBinding
import app.image.DensityUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import order.OrderEntrance
import app.image.AppConfig

class RealProcessActivity : BaseActivity() {
    companion object {
        fun start() {
            ActivityUtils.startActivity(RealProcessActivity::class.java)
        }
    }

    /**
     * The first access inflates the layout and sets it as the content view, so the first use of
     * binding in initViews is also what puts the layout on screen.
     */
    private val binding by lazy {
        ActivityProcessBinding.ods6AN(layoutInflater).apply {
            setContentView(root)
        }
    }

    private var startTime = System.currentTimeMillis()

    override fun initViews() {
        binding.viewPager.apply {
            adapter = VideoAdapter(
                this@RealProcessActivity, TimeResources.timeRawIds
            )
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Jumps to the first page without animation, so no scroll or selection animation is
            // shown on entry.
            setCurrentItem(0, false)
            // Keeps one page on each side of the current one created and bound.
            offscreenPageLimit = 1
        }
        AnalyticsTracker.trackPageShow(resources.getString(R.string.new_process_activity_first))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Dragging on the last page has no next page to move to, so a leftward drag there
                // is taken as the user moving past the onboarding.
                if (binding.viewPager.currentItem == 2
                    && swipedLeft
                    && state == ViewPager2.SCROLL_STATE_DRAGGING
                ) {
                    openPayWebPage()
                }
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.nextText.text = resources.getString(R.string.process_next)
                        AnalyticsTracker.trackPageShow(resources.getString(R.string.new_process_activity_first))
                    }
                    1 -> {
                        binding.nextText.text = resources.getString(R.string.process_next)
                        AnalyticsTracker.trackPageShow(resources.getString(R.string.new_process_activity_second))
                    }
                    else -> {
                        binding.nextText.text = resources.getString(R.string.process_done)
                        AnalyticsTracker.trackPageShow(resources.getString(R.string.new_process_activity_third))
                    }
                }
            }
        })
        binding.skipButton.setOnClickListener { view: View ->
            openPayWebPage()
            // The click is logged under the label of the page currently shown, with any index from
            // 2 up counted as the third page.
            AnalyticsTracker.trackPageClick(when (binding.viewPager.currentItem) {
                0 -> "新人引导页第一页"
                1 -> "新人引导页第二页"
                else -> "新人引导页第三页"
            }, "跳过")
        }
        binding.nextButton.setOnClickListener { view: View ->
            when (binding.viewPager.currentItem) {
                0 -> {
                    AnalyticsTracker.trackPageClick("新人引导页第一页", "下一步")
                    binding.viewPager.setCurrentItem(1, true)
                }
                1 -> {
                    AnalyticsTracker.trackPageClick("新人引导页第二页", "下一步")
                    binding.viewPager.setCurrentItem(2, true)
                }
                else -> {
                    AnalyticsTracker.trackPageClick("新人引导页第三页", "下一步")
                    openPayWebPage()
                }
            }
        }

        preloadAds()
    }

    override fun initData() {}

    private var startX = 0f
    private var swipedLeft = false
    /**
     * swipedLeft is cleared on every event and set only on ACTION_MOVE, so it holds the direction
     * of the latest move alone. For example, startX 300 and a move to x 280 give -20, which is not
     * above 0, so swipedLeft is true. A move with no horizontal change also counts as left.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        swipedLeft = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> startX = ev.x
            MotionEvent.ACTION_MOVE ->                 //判断滑动方向
                swipedLeft = ev.x - startX <= 0
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun openPayWebPage() {
        // The entrance value is written to AppConfig before the pay page starts.
        AppConfig.get().putString("tracker_order_entrance", OrderEntrance.NEW_PEOPLE_PROCESS.value)
        // The isStrategyA flag picks which stored URL to open, either isPayUrlA or isPayUrlB.
        val url = if (AppConfig.get().getBoolean("isStrategyA")) {
            AppConfig.get().getString("isPayUrlA")
        } else {
            AppConfig.get().getString("isPayUrlB")
        }
        PayWebViewActivity.start(url)
        // Finishing this activity means pressing back from the pay page does not return to the
        // onboarding.
        finish()
    }

    //预热广告位
    private fun preloadAds() {
        // Sets the logo area for GDT native ads to full width, 13 dp high and centred.
        val option = GMAdOptionUtil.getGMAdSlotGDTOption()
        //设置优量汇的logo参数
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(applicationContext, 13f),
            Gravity.CENTER,
        )
        option.setNativeAdLogoParams(layoutParams)
        // Requests three native ads, each image sized to the screen width by 340, with bid
        // notification on.
        val adSlot = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(option.build()).setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
            .setImageAdSize(ScreenUtils.getScreenWidth(), 340).setAdCount(3)
            .setBidNotify(true)
            .build()

        //参数2是广告位ID
        val request = GMPreloadRequestInfo(
            adSlot, listOf("YOUR_AD_UNIT_ID")
        )
        GMMediationAdSdk.preload(
            this@RealProcessActivity, listOf(request), 2, 2
        )
    }

}
