/*
 * Checks that a load requested through Manager's loadAd from a worker thread is carried over to
 * the main thread. The test records each callback in `seen`, runs the main looper, and then calls
 * watchAd. It then checks four things: one loading dialog was shown and dismissed, the callbacks
 * arrived in the order loaded, shown, reward, close, and exactly one iaa_ad_show event was
 * reported for slot 16.
 */
package ads

import android.app.Activity
import android.os.Looper
import com.jalrabex.task.Manager
import com.jalrabex.task.TaskTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The task module's wrapper around the app's ad loader, as Manager.init sets it up. */
@RunWith(RobolectricTestRunner::class)
class LoadAdWrapperTest : TaskTest() {
    @Test
    fun showsTheAdOnTheMainThreadWithTheLoadingDialogAndReportsTheShowOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seen = mutableListOf<String>()
        fun note(what: String) {
            // Any callback that runs off the main looper gets an "off main" tag, so the list
            // comparison at the end also proves that every callback ran on the main thread.
            seen += if (Looper.myLooper() == Looper.getMainLooper()) what else "$what off main"
        }
        // The dialog count is taken before the load, so the later check proves that exactly one
        // new dialog appeared.
        val dialogs = ShadowDialog.getShownDialogs().size
        // A daily task (slot 16) asks for its video without a size, here from a worker thread.
        Thread {
            Manager.getInstance().loadAd.load(object : AdLoadCallback {
                override fun onSuccess(ad: NativeAd) {
                    note("loaded")
                    ad.show(null, object : AdRewardListener {
                        override fun onSuccess() = note("shown")
                        override fun onReward(ecpm: Float) = note("reward")
                        override fun onClose() = note("close")
                    })
                }

                override fun onError(msg: String) = note("error")
            }, 16, null, activity)
        }.apply { start(); join() }
        // join has already waited for the worker, so an empty list here shows that load only
        // posted its work to the main looper and called nothing back directly.
        assertTrue(seen.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size)
        // The loading dialog has already been dismissed by the time the ad is watched.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed())
        watchAd()
        assertEquals(listOf("loaded", "shown", "reward", "close"), seen)
        // events holds pairs of event name and parameter map, and only the show reports are kept
        // here.
        val shows = events.filter { it.first == "iaa_ad_show" }.map { it.second }
        // A single entry proves that the show was reported once, with the slot number in the
        // reward id and the ecpm sent as the string "0".
        assertEquals(listOf(mapOf("iaa_ad_id" to "reward-16", "iaa_ad_type" to "激励", "iaa_ad_scene_name" to "任务模块",
            "iaa_ad_ecpm" to "0", "iaa_ad_subscene_name" to "日常任务")), shows)
    }
}
