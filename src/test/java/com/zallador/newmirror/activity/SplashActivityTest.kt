/*
 * Launches the app from its launcher intent and walks the splash screen's start-up under
 * Robolectric: the consent dialog, the stored device id, the attribution wait with its progress
 * bar, user creation, the A/B strategy roll, the splash ad and the choice of next screen. Each
 * test sets the attribution answer through the reyun.attribution system property, which is cleared
 * after the test. State passes through the AppConfig store, which the tests read to check flags
 * and seed before a second start. Timed progress is driven by advancing the main looper's clock,
 * not by waiting in real time.
 */
package com.zallador.newmirror.activity

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.image.AppConfig
import com.zallador.app_real.activity.PayWebViewActivity
import com.zallador.app_real.activity.RealMainActivity
import com.zallador.common.api.BackendTest
import com.zallador.common.model.UserInfoModel
import com.zallador.newmirror.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app started from its launcher through MainApplication, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : BackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val kv get() = AppConfig.get()

    @After
    fun clearAttribution() {
        // A system property lives for the whole JVM, so it is cleared after each test to keep it
        // out of the next one.
        System.clearProperty("reyun.attribution")
    }

    /** Opens the manifest's launcher activity as the home screen does. */
    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Checks that the manifest makes the splash screen the launcher activity.
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun SplashActivity.consent(agree: Boolean) {
        // Only works while the dialog tagged SplashDialog is shown; the !! fail the test
        // otherwise.
        val dialog = supportFragmentManager.findFragmentByTag("SplashDialog")!!.view!!
        if (agree) {
            // The agree box is ticked before the agree button is tapped.
            dialog.findViewById<View>(R.id.cb_agree).performClick()
            dialog.findViewById<View>(R.id.tv_agree).performClick()
        } else {
            dialog.findViewById<View>(R.id.tv_cancel).performClick()
        }
        idle()
    }

    /** Whether the flag has been stored at all. */
    private fun has(key: String) = kv.getBoolean(key, true) == kv.getBoolean(key, false)

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Each pass idles the looper and sleeps 5 ms so background threads can post; after 20 s of
        // real time it fails, naming what it waited for.
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
            Thread.sleep(5)
        }
    }

    /** Lets the splash ad (or the timer) run until the next screen is started. */
    private fun nextScreen(ms: Long = 3_500): Intent {
        // Advances the looper's clock by ms (3.5 s by default) so timed posts fire, then takes the
        // next started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        return shadowOf(app).nextStartedActivity ?: throw AssertionError("no next screen")
    }

    @Test
    fun firstStartAsksConsentIgnoresBackAndCancelCloses() {
        val splash = launch()
        assertNotNull(splash.findViewById<ProgressBar>(R.id.pb_progressbar))
        // Both down and up are sent so the back press is a whole key event; the screen must stay
        // open while consent is pending.
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(splash.isFinishing)

        splash.consent(agree = false)
        assertTrue(splash.isFinishing)
        // Declining stores no consent and starts no other screen.
        assertFalse(kv.getBoolean("agreePrivacy"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun agreeStoresConsentAndFallsBackToTheAndroidIdWithoutOaid() {
        // The value that oaIdOrImei is expected to hold after consent.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        System.setProperty("reyun.attribution", "")
        val splash = launch()
        splash.consent(agree = true)
        assertTrue(kv.getBoolean("agreePrivacy"))
        assertNull(splash.supportFragmentManager.findFragmentByTag("SplashDialog"))
        assertEquals("a1b2c3d4", kv.getString("oaIdOrImei"))

        // No attribution answer: the bar runs for 15 s, its number coloured, then times out on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7_500))
        val bar = splash.findViewById<ProgressBar>(R.id.pb_progressbar)
        // 7.5 s is half of the 15 s run, so the bar should stand near 50; the 48..50 range allows
        // for steps not yet reached.
        assertTrue(bar.progress in 48..50)
        val text = splash.findViewById<TextView>(R.id.tv_progress).text as Spanned
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        // The clickable span covers exactly the number, which must equal the bar's progress.
        assertEquals("${bar.progress}", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        // 8 s more takes the clock past the 15 s limit (7.5 + 8 = 15.5).
        val next = nextScreen(8_000)
        assertEquals(100, bar.progress)
        assertTrue(splash.findViewById<TextView>(R.id.tv_progress).text.endsWith("100%"))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The timed-out attribution is stored as an empty string.
        assertEquals("", kv.getString("attribution"))
    }

    @Test
    fun organicInstallCreatesTheUserShowsTheAdAndOpensTheMirrorApp() {
        System.setProperty("reyun.attribution", "organic")
        val splash = launch()
        splash.consent(agree = true)
        // User creation finishes off the main thread, so the test polls until user_info is stored.
        waitFor("user") { kv.getObject("user_info", UserInfoModel::class.java) != null }
        assertEquals("organic", kv.getString("re_yun_info_result"))
        assertTrue(kv.getBoolean("isFirst"))
        assertFalse(kv.getBoolean("isGenuine"))
        assertFalse(kv.getBoolean("is_vip"))
        // The A/B roll of group_probability "50".
        val roll = kv.getInt("strategyNum", -1)
        // The roll falls in 0..99, and values up to 50 pick strategy A, which is 51 of the 100
        // values.
        assertTrue(roll in 0..99)
        assertEquals(roll <= 50, kv.getBoolean("isStrategyA"))
        assertEquals("https://server.example/pay/a.html", kv.getString("isPayUrlA"))
        // Organic users get neither the sign and audit queries nor the pay page preload.
        assertFalse(has("is_sign"))
        // No web view is added to the container that the pay page preload uses.
        assertEquals(0, splash.findViewById<android.view.ViewGroup>(R.id.webview_container).childCount)

        // The splash ad shows (bar at 100, timer stopped) and its end moves on.
        val ad = splash.findViewById<android.view.ViewGroup>(R.id.splash_container)
        assertEquals(View.VISIBLE, ad.visibility)
        // The ad puts a single view into its container.
        assertEquals(1, ad.childCount)
        assertEquals(100, splash.findViewById<ProgressBar>(R.id.pb_progressbar).progress)
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anAttributionStoredFromAFailedQueryCreatesAnOrganicUser() {
        // Consent is already stored, so no dialog is shown and the start goes straight on with the
        // stored attribution.
        kv.putBoolean("agreePrivacy", true)
        // A stored attribution that carries only an error message must still lead to an organic
        // user.
        kv.putString("attribution", "{\"msg\":\"query failed\"}")
        System.setProperty("reyun.attribution", "")
        launch()
        waitFor("user") { kv.getObject("user_info", UserInfoModel::class.java) != null }
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun paidChannelGoesToThePayPageThenRealMainAndRollsOnce() {
        System.setProperty("reyun.attribution", "toutiao")
        val first = launch()
        first.consent(agree = true)
        // has() only checks that each key was written, whatever its value.
        waitFor("sign and audit flags") { has("is_sign") && has("is_audit") }
        assertTrue(kv.getBoolean("isGenuine"))
        assertFalse(kv.getBoolean("is_sign"))
        assertTrue(kv.getBoolean("is_audit"))
        val user = kv.getObject("user_info", UserInfoModel::class.java)
        // The created user's id is passed on to the task Manager singleton.
        assertEquals(user.userId.toLong(), com.jalrabex.task.Manager.getInstance().uuid)
        val url = kv.getString(if (kv.getBoolean("isStrategyA")) "isPayUrlA" else "isPayUrlB")
        // The pay page is preloaded into a web view in this container before the splash moves on.
        assertEquals(1, first.findViewById<android.view.ViewGroup>(R.id.webview_container).childCount)
        val pay = nextScreen()
        assertEquals(PayWebViewActivity::class.java.name, pay.component!!.className)
        assertEquals(url, pay.getStringExtra("extra_url"))
        // The pay page is entered with the new-user tracking entrance.
        assertEquals("new_people_process", kv.getString("tracker_order_entrance"))

        // Second start: no consent dialog, the first roll kept, the stored attribution used once
        // (one ad, one main screen, no new-user marks), a not-new user goes to the real app.
        val roll = kv.getInt("strategyNum", 0)
        // A roll of at least 1 is stored before the restart, and the end of the test expects this
        // exact value back, so a second roll would show.
        kv.putInt("strategyNum", roll.coerceAtLeast(1))
        // Marks the user as not new, which sends the second start to the real app instead of the
        // pay page.
        kv.putBoolean("is_not_new_people", true)
        val date = "2026-01-01"
        // The stored attribution date must survive the second start unchanged.
        kv.putString("attribution_date", date)
        val second = launch()
        assertNull(second.supportFragmentManager.findFragmentByTag("SplashDialog"))
        // Idling lets the ad be added before its container is counted.
        idle()
        assertEquals(1, second.findViewById<android.view.ViewGroup>(R.id.splash_container).childCount)
        assertEquals(RealMainActivity::class.java.name, nextScreen().component!!.className)
        // The second launch starts only one screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(kv.getBoolean("isFirst"))
        assertEquals(date, kv.getString("attribution_date"))
        assertEquals(roll.coerceAtLeast(1), kv.getInt("strategyNum", 0))
    }
}
