/*
 * Robolectric tests of the splash, interstitial and reward ad classes against AdStandIn, whose
 * failLoads count makes that many coming loads fail. Each callback appends a word to one event
 * list, and the main looper's clock is advanced in seconds so that ad timers and retries fire.
 * AppConfig's private_is_open_ad and is_vip flags decide whether a reward ad is shown at all.
 */
package ad.reward

import ad.AdCallback
import ad.AdEventListener
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.image.AppConfig
import com.bytedance.msdk.api.v2.AdStandIn
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagersTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Each event is recorded as a short word, so one list comparison checks both the order and the
     * count of events.
     */
    private val events = mutableListOf<String>()

    @After
    fun resetStandIn() {
        // failLoads lives on AdStandIn rather than on an instance, so leftover failures would
        // carry into the next test unless they are cleared.
        AdStandIn.failLoads = 0
    }

    /**
     * idleFor moves the main looper's clock forward and runs whatever falls due. idle(4) lets four
     * seconds of posted timers fire, and idle() runs only tasks that are already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun content() = activity.findViewById<ViewGroup>(android.R.id.content)

    /**
     * The ad on screen is found as a TextView in the content whose text starts with "AD ". null
     * means no ad is showing.
     */
    private fun adCover() = (0 until content().childCount).map { content().getChildAt(it) }
        .filterIsInstance<TextView>().firstOrNull { it.text.startsWith("AD ") }

    private fun callback() = object : AdCallback {
        override fun onAdClose() { events += "close" }
        override fun onAdShowFail() { events += "fail" }
        override fun onAdShowSuccess() { events += "shown" }
    }

    private fun splash(container: ViewGroup) = SplashAdHolder(activity, object : SplashAdHolder.SplashAdListener {
        override fun onAdShow() { events += "show" }
        override fun onAdSkip() { events += "skip" }
        override fun onAdDismiss() { events += "dismiss" }
        override fun onAdShowFail() { events += "fail" }
    })

    @Test
    fun splashShowsInItsContainerAndReportsDismissOrSkip() {
        val container = FrameLayout(activity).apply { visibility = View.GONE }
        activity.setContentView(container)
        val before = System.currentTimeMillis()
        splash(container).loadSplashAd("user", "AD_SLOT_ID_1", "开屏广告", container)
        idle()
        // The request is reported with its whole millisecond time.
        val request = ShadowLog.getLogsForTag("AnalyticsTracker").last { "ad_request" in it.msg }.msg
        // The logged value after time= is parsed as a long and must be at least the clock reading
        // taken before the load, so a time cut to whole seconds would be far smaller and fail.
        assertTrue(request, request.substringAfter("time=").substringBefore("}").toLong() >= before)
        // The container starts GONE, and the splash makes it visible and puts exactly one view in
        // it.
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        // With no click, four seconds later the splash reports dismiss and hides the container
        // again.
        idle(4)
        assertEquals(listOf("show", "dismiss"), events)
        assertEquals(View.GONE, container.visibility)

        events.clear()
        val holder = splash(container)
        holder.loadSplashAd("user", "AD_SLOT_ID_1", "开屏广告", container)
        idle()
        // The last child is clicked; the assertion below expects this to report skip instead of
        // dismiss.
        container.getChildAt(container.childCount - 1).performClick()
        idle(6)
        assertEquals(listOf("show", "skip"), events)
    }

    @Test
    fun splashReloadsOnceAfterAFailedLoadWithinItsWindow() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // With one failing load nothing is reported at first. Within one more second the retry
        // succeeds and reports show.
        AdStandIn.failLoads = 1
        splash(container).loadSplashAd("user", "AD_SLOT_ID_2", "开屏广告", container)
        idle()
        assertTrue(events.isEmpty())
        idle(1)
        assertEquals(listOf("show"), events)
        // Letting the shown ad finish keeps its later events out of the second half of the test.
        idle(4)

        // Two failures in a row: the timer's window ends with a show failure.
        events.clear()
        // Five failures are more than the one retry, so the six-second window ends with only fail.
        AdStandIn.failLoads = 5
        val other = FrameLayout(activity)
        splash(other).loadSplashAd("user", "AD_SLOT_ID_2", "开屏广告", other)
        idle(6)
        assertEquals(listOf("fail"), events)
    }

    @Test
    fun interstitialLoadsShowsAndCloses() {
        InterstitialAdManager(activity, object : AdEventListener {
            override fun onAdClose() { events += "close" }
            override fun onAdShowFail() { events += "fail" }
            override fun onAdShowSuccess() { events += "shown" }
        }).loadAd("user", "AD_SLOT_ID_4")
        idle()
        assertEquals(listOf("shown"), events)
        assertTrue(adCover() != null)
        // After 25 seconds the interstitial has closed by itself and its view has been removed.
        idle(25)
        assertEquals(listOf("shown", "close"), events)
        assertEquals(null, adCover())
    }

    @Test
    fun rewardGateClosesAtOnceForVipOrAdsOffElseShowsTheAd() {
        val store = AppConfig.getInstance()
        // Ads switched off, and then ads on but with a VIP user, each make init report close at
        // once, before any idling.
        store.putBoolean("private_is_open_ad", false)
        RewardAdManager(activity, true, callback()).init("", "AD_SLOT_ID_8", "测试", 0)
        store.putBoolean("private_is_open_ad", true)
        store.putBoolean("is_vip", true)
        RewardAdManager(activity, true, callback()).init("", "AD_SLOT_ID_8", "测试", 0)
        assertEquals(listOf("close", "close"), events)

        events.clear()
        store.putBoolean("is_vip", false)
        RewardAdManager(activity, true, callback()).init("", "AD_SLOT_ID_8", "测试", 0)
        idle()
        assertEquals(listOf("shown"), events)
        // The reward ad adds a TextView with this banner text to the content; the failure message
        // prints all the texts found.
        val banner = (0 until content().childCount).map { content().getChildAt(it) }
            .filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(banner.toString(), "看完广告即可查看照片" in banner)
        idle(20)
        assertEquals(listOf("shown", "close"), events)
    }

    @Test
    fun rewardRequestAfterAShownAdEndsInAFailureWhenLoadsKeepFailing() {
        AppConfig.getInstance().putBoolean("private_is_open_ad", true)
        AppConfig.getInstance().putBoolean("is_vip", false)
        val manager = RewardAdManager(activity, true, callback())
        manager.init("", "AD_SLOT_ID_8", "测试", 0)
        idle(5)
        assertEquals(listOf("shown", "close"), events)
        // The first init shows the ad and closes it. With every load now failing, the second init
        // ends in one fail event.
        AdStandIn.failLoads = 100
        manager.init("", "AD_SLOT_ID_8", "测试", 0)
        idle(20)
        assertEquals(listOf("shown", "close", "fail"), events)
    }

    @Test
    fun releaseDropsAReloadThatIsStillPending() {
        AppConfig.getInstance().putBoolean("private_is_open_ad", true)
        AppConfig.getInstance().putBoolean("is_vip", false)
        AdStandIn.failLoads = 1
        val manager = RewardAdManager(activity, true, callback())
        manager.init("", "AD_SLOT_ID_8", "测试", 0)
        // The first load fails, so a reload is pending; release before idling means neither show
        // nor fail is reported.
        idle()
        manager.release()
        idle(20)
        assertTrue(events.isEmpty())
    }

    @Test
    fun rewardPreloadAndRelease() {
        RewardAdManager.getInstance().preloadAd(activity)
        // The last preload the SDK recorded carries the reward unit id that preloadAd used.
        assertEquals(listOf("YOUR_REWARD_AD_UNIT_ID"), GMMediationAdSdk.preloaded.last().adUnitIds)

        AppConfig.getInstance().putBoolean("private_is_open_ad", true)
        AppConfig.getInstance().putBoolean("is_vip", false)
        val manager = RewardAdManager(activity, false, callback())
        manager.init("", "AD_SLOT_ID_8", "测试", 0)
        idle()
        assertTrue(adCover() != null)
        manager.release()
        idle(20)
        // The ad is destroyed: its placeholder is gone and no close reaches the cleared listener.
        assertEquals(null, adCover())
        assertEquals(listOf("shown"), events)
        // release also removes the manager's config callback from the SDK's list.
        assertFalse(manager.configCallback in GMMediationAdSdk.configCallbacks)
    }
}
