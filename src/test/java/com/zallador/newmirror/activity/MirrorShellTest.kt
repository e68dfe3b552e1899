/*
 * Checks the main shell under Robolectric. The bottom navigation drives a NavHostFragment between
 * home and mine, each home tile stores its mode in MediaCache and opens the camera, the mine rows
 * open their screens, and the personalisation page shows a switch state and stores it in
 * AppConfig. Screens are started through their static start helpers and then built from the intent
 * taken off the application's started-activity queue.
 */
package com.zallador.newmirror.activity

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import app.cache.MediaCache
import app.image.AppConfig
import com.zallador.common.activity.AboutActivity
import com.zallador.common.activity.PrivacyActivity
import com.zallador.newmirror.R
import constant.PhotoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MirrorShellTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Declared non-null, so Kotlin throws at once when no activity was started, instead of failing
     * later.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun openMain(): MainActivity {
        MainActivity.start()
        // Idling after setup lets the nav graph's start destination and its first fragment
        // transaction be applied.
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get().also { idle() }
    }

    /**
     * !! fails the test if the controller has no current destination yet.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id

    @Test
    fun bottomNavigationSwitchesBetweenHomeAndMine() {
        val main = openMain()
        assertEquals(R.id.homeFragment, main.destination())
        // A null tint list means the menu icons are drawn in their own colours and not tinted.
        assertEquals(null, main.binding.bottomNavigationView.itemIconTintList)

        main.binding.bottomNavigationView.selectedItemId = R.id.mineFragment
        // Setting selectedItemId runs the navigation listener, and idling lets the fragment
        // transaction finish.
        idle()
        assertEquals(R.id.mineFragment, main.destination())
        main.binding.bottomNavigationView.selectedItemId = R.id.homeFragment
        idle()
        assertEquals(R.id.homeFragment, main.destination())
    }

    @Test
    fun eachHomeTileOpensTheCameraInItsMode() {
        val main = openMain()
        val tiles = listOf(
            R.id.ivHomeOne to PhotoType.PHOTO_ANIMATION,
            R.id.ivHomeTwo to PhotoType.PHOTO_EXPRESSION,
            R.id.ivHomeThree to PhotoType.PHOTO_BEAUTY_FACE,
            R.id.ivHomeFour to PhotoType.PHOTO_OPEN_EYE
        )
        // The same main screen is reused for every tile; each click queues a camera start and
        // replaces the stored mode.
        for ((tile, mode) in tiles) {
            main.findViewById<ImageView>(tile).performClick()
            assertEquals(CameraActivity::class.java.name, nextStarted().component!!.className)
            assertEquals(mode.code, MediaCache.fakefunEnterType)
        }
    }

    @Test
    fun mineRowsOpenAboutPersonalisationAndTheRightDocuments() {
        val main = openMain()
        // The mine rows exist only once the mine fragment is shown.
        main.binding.bottomNavigationView.selectedItemId = R.id.mineFragment
        idle()
        main.findViewById<android.view.View>(R.id.cl_about).performClick()
        assertEquals(AboutActivity::class.java.name, nextStarted().component!!.className)
        main.findViewById<android.view.View>(R.id.cl_individuation).performClick()
        assertEquals(IndividuationActivity::class.java.name, nextStarted().component!!.className)
        // 0 is the user agreement, 1 the privacy policy (PrivacyActivity's types).
        main.findViewById<android.view.View>(R.id.cl_service).performClick()
        nextStarted().let {
            assertEquals(PrivacyActivity::class.java.name, it.component!!.className)
            assertEquals(0, it.getIntExtra("type", -1))
        }
        main.findViewById<android.view.View>(R.id.cl_privacy).performClick()
        assertEquals(1, nextStarted().getIntExtra("type", -1))
    }

    @Test
    fun personalisationSwitchShowsAndSavesItsState() {
        // Starting from false makes the first drawable shown the off image.
        AppConfig.getInstance().putBoolean("individuation", false)
        IndividuationActivity.start()
        val page = Robolectric.buildActivity(IndividuationActivity::class.java, nextStarted()).setup().get()
        assertEquals("个性化推荐", page.binding.titleBar.tvTitle!!.text.toString())
        val switch = page.binding.ivIndividuation
        // Polls for up to 10 s, because the switch image is set asynchronously; returns its
        // intrinsic width, or -1 if none appeared.
        fun shown(): Int {
            val end = System.currentTimeMillis() + 10_000
            var w = -1
            while (System.currentTimeMillis() < end) {
                idle()
                w = switch.drawable?.intrinsicWidth ?: -1
                if (w > 0) break
                Thread.sleep(20)
            }
            return w
        }
        // The off and on images differ in width, 40 and 48, which is how the test tells which one
        // is shown.
        assertEquals(40, shown())
        // Cleared first: a cached image may be set within the tap itself.
        switch.setImageDrawable(null)
        switch.performClick()
        // Each tap flips the stored flag at once.
        assertTrue(AppConfig.getInstance().getBoolean("individuation"))
        assertEquals(48, shown())
        switch.performClick()
        assertFalse(AppConfig.getInstance().getBoolean("individuation"))
    }
}
