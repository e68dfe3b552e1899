/*
 * Drives MediationAdLoader against AdStandIn on Robolectric's paused main looper, advancing its
 * clock with idle to time retries, renders, rewards and timeouts. The anonymous loader builds code
 * ids from the placement, so each test can check which id an ad carries. `loaded` stores the
 * delivered ad in `ad` and records failures. `listener` appends show, reward and close to `events`
 * in the order they arrive. AdStandIn.failLoads sets how many loads fail, and the After method
 * resets it so one test's failures don't carry into the next.
 */
package ads.mediation

import ads.AdLoadCallback
import ads.AdRewardListener
import ads.NativeAd
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.util.Size
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.AdStandIn
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediationAdLoaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * Stays null until the loader calls onSuccess, so a null here means no ad has been delivered
     * yet.
     */
    private var ad: NativeAd? = null

    // The app's loader supplies the code ids per placement (as SplashActivity's provider does).
    private val loader = object : MediationAdLoader() {
        override fun getFeedCodeId(placement: Int) = "feed-$placement"
        override fun getRewardCodeId(placement: Int) = "reward-$placement"
    }

    private val loaded = object : AdLoadCallback {
        override fun onSuccess(ad: NativeAd) { this@MediationAdLoaderTest.ad = ad }
        override fun onError(msg: String) { events += "error" }
    }

    private val listener = object : AdRewardListener {
        override fun onSuccess() { events += "show" }
        override fun onReward(ecpm: Float) { events += "reward $ecpm" }
        override fun onClose() { events += "close" }
    }

    @After
    fun resetStandIn() {
        AdStandIn.failLoads = 0
    }

    /**
     * With the default of 0, this runs only the tasks already due. A larger value moves the looper
     * clock forward by that many seconds and runs the delayed tasks as they fall due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun feedAdIsRetriedAfterAnErrorThenRendersIntoItsContainer() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // The first load fails, so the ad can only arrive through a retry.
        AdStandIn.failLoads = 1
        loader.load(loaded, 6, Size(600, 300), activity)
        idle()
        // Running only the due tasks delivers nothing, which shows that the retry is delayed
        // rather than immediate.
        assertEquals(null, ad)
        // Two more seconds of looper time are enough for the retry to succeed and deliver the feed
        // ad with id feed-6.
        idle(2)
        val feed = ad!!
        assertEquals("feed-6", feed.id())
        // ecpm comes back as the string "0", not as a number.
        assertEquals("0", feed.ecpm())

        feed.show(container, listener)
        idle()
        // Rendering adds exactly one view to the container and reports show once.
        assertEquals(1, container.childCount)
        assertEquals(listOf("show"), events)
        // Its dislike option takes it out and reports a close.
        container.getChildAt(0).performClick()
        assertEquals(0, container.childCount)
        assertEquals(listOf("show", "close"), events)
    }

    @Test
    fun rewardVideoIsHandedOverWhenCachedAndPaysItsReward() {
        loader.load(loaded, 5, null, activity)
        idle()
        // The cast fails unless a load without a size for placement 5 yields a
        // RewardVideoAdHolder.
        val video = ad as RewardVideoAdHolder
        assertEquals("reward-5", video.id())
        video.show(null, listener)
        // show is reported at once, before the looper runs.
        assertEquals(listOf("show"), events)
        idle(4)
        assertEquals(listOf("show", "reward 0.0", "close"), events)
    }

    @Test
    fun aViewReportedByBothRewardCallbacksPaysOnce() {
        loader.load(loaded, 5, null, activity)
        idle()
        val video = ad as RewardVideoAdHolder
        video.show(null, listener)
        // The SDK reports a finished view through both its verify and its arrived callback.
        val sdk = TTRewardVideoAd::class.java.getDeclaredField("listener").apply { isAccessible = true }
            .get(video.rewardVideoAd) as TTRewardVideoAd.RewardAdInteractionListener
        sdk.onRewardVerify(true, 1, "", 0, "")
        sdk.onRewardArrived(true, 0, Bundle())
        // Only one reward is recorded, even though the SDK reported the same view twice.
        assertEquals(listOf("show", "reward 0.0"), events)
    }

    // Instrumenting the loader lets its clock (System.currentTimeMillis) follow the test's clock.
    @Config(instrumentedPackages = ["ads.mediation"])
    @Test
    fun loadErrorsReachTheCallerAfterFifteenSeconds() {
        // Enough failures that every retry within the window fails too.
        AdStandIn.failLoads = 100
        loader.load(loaded, 0, null, activity)
        // No error is reported for the first 14 seconds, however many retries have failed.
        idle(14)
        assertTrue(events.isEmpty())
        idle(4)
        // After 18 seconds exactly one error has been reported, not one for each failed attempt.
        assertEquals(listOf("error"), events)
    }
}
