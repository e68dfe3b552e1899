/*
 * Robolectric checks of the shared screens: the about page and its ad switch, the legal web pages,
 * the loading dialog, the title bars and the binding observer. A screen's static start only
 * records an intent on the shadow application. The test reads that intent and builds the activity
 * from it with Robolectric, then drives clicks and the main looper by hand. Flags written to
 * AppConfig stay in place after they are written, so the ad switch and the isGenuine flag carry
 * over to screens and dialogs built later in the same test.
 */
package com.zallador.common.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.image.AppConfig
import binding.FragmentBindingHolder
import com.zallador.app_real.R
import com.zallador.common.ui.base.RealTopTitleBar
import com.zallador.common.ui.base.TopTitleBar
import com.zallador.common.ui.ktx.FragmentInflateBindingObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import urls.UrlConfig
import utils.ActivityTracker

@RunWith(RobolectricTestRunner::class)
class CommonScreensTest {

    /**
     * Runs the tasks queued on the paused main looper; work the screens post, such as a dismiss or
     * a release, happens only then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes the next intent recorded by the shadow application; a start call creates no activity
     * itself, so each test builds one from this intent.
     */
    private fun nextStarted(): Intent =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * The cast from the return type fails if the view under R.id.title_bar is not a TopTitleBar.
     */
    private fun titleBar(activity: Activity): TopTitleBar = activity.findViewById(R.id.title_bar)

    @Test
    fun aboutPageOpensWithItsTitleOnTheBaseScreen() {
        // start takes no context, so the intent is caught from the shadow application and not from
        // an activity.
        AboutActivity.start()
        val intent = nextStarted()
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)

        // setup drives create, start, resume and visible, so the screen's view setup has run
        // before any check.
        val controller = Robolectric.buildActivity(AboutActivity::class.java, intent).setup()
        val about = controller.get()
        val bar = titleBar(about)
        // initViews set the title, initData the status bar placeholder and the white bar.
        assertEquals("关于我们", bar.tvTitle!!.text.toString())
        assertEquals(View.VISIBLE, bar.tvStatusBar!!.visibility)
        // The base screen: translucent status bar with dark icons, tracked while alive.
        assertEquals(0x33000000, about.window.statusBarColor)
        // The infix and binds tighter than !=, so this tests only the light-status-bar bit of the
        // flags.
        assertTrue(about.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertTrue(ActivityTracker.activities.contains(about))

        // The personalised-ads banner starts on; its switch flips the stored flag and the text.
        val bannerText: TextView = about.findViewById(R.id.banner_text)
        assertEquals("个性化广告推荐：开", bannerText.text.toString())
        about.findViewById<View>(R.id.ad_toggle).performClick()
        assertFalse(AppConfig.getInstance().getBoolean("private_is_open_ad"))
        assertEquals("个性化广告推荐：关", bannerText.text.toString())
        // A second click restores true, so the switch flips the flag each time rather than only
        // turning it off.
        about.findViewById<View>(R.id.ad_toggle).performClick()
        assertTrue(AppConfig.getInstance().getBoolean("private_is_open_ad"))

        // destroy runs the base screen's teardown, which must remove the activity from the
        // tracker.
        controller.destroy()
        assertFalse(ActivityTracker.activities.contains(about))
    }

    @Test
    fun adsSwitchedOffStayOffOnTheNextScreen() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.ad_toggle).performClick()
        // The banner text is set from the stored flag when a screen is set up, so a screen built
        // after the click shows the off text.
        val next = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertFalse(AppConfig.getInstance().getBoolean("private_is_open_ad"))
        assertEquals("个性化广告推荐：关", next.findViewById<TextView>(R.id.banner_text).text.toString())
    }

    @Test
    fun aDestroyedOwnerDropsTheBindingItsObserverHolds() {
        // Any value works as the binding here; the test only checks that the owner's destroy
        // clears it.
        val holder = FragmentBindingHolder().apply { binding = "views" }
        val owner = Robolectric.buildActivity(AboutActivity::class.java).setup()
        owner.get().lifecycle.addObserver(FragmentInflateBindingObserver(holder))
        owner.destroy()
        // The looper is idled before the check, so a release posted to the main thread also
        // counts.
        idle()
        assertNull(holder.binding)
    }

    @Test
    fun legalPagesLoadByTypeWithTheirTitleAndLoadingUntilFinished() {
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val expected = listOf(
            "用户协议" to UrlConfig.userAgreementUrl(),
            "隐私政策" to UrlConfig.privacyPolicyUrl(),
            "联系客服" to UrlConfig.customerServiceUrl()
        )
        // The list index is the type extra: 0 is the user agreement, 1 the privacy policy and 2
        // customer service, each with its title and URL.
        expected.forEachIndexed { type, (title, url) ->
            PrivacyActivity.start(type, host)
            val intent = nextStarted()
            assertEquals(type, intent.getIntExtra("type", -1))
            val page = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
            assertEquals(title, titleBar(page).tvTitle!!.text.toString())
            assertEquals(url, shadowOf(page.webView).lastLoadedUrl)
            assertTrue(page.webView.settings.javaScriptEnabled)
            // The loading dialog stays up while the page loads. After the page's finish callback
            // and an idle, the field is null.
            assertTrue(page.loadingDialog!!.isShowing)

            // Robolectric's WebView loads nothing, so the page's own client reports the finish.
            page.webView.webViewClient.onPageFinished(page.webView, url)
            idle()
            assertNull(page.loadingDialog)
        }
    }

    @Test
    fun loadingDialogShowsOnceAndDismisses() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.showLoadingDialogAsync()
        val dialog = activity.loadingDialog!!
        // A second show while one is up keeps the same dialog and does not stack another.
        activity.showLoadingDialogAsync()
        assertSame(dialog, activity.loadingDialog)
        assertTrue(dialog.isShowing)
        // Not cancelable: back leaves it up.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        // Dismissing both hides the dialog and clears the field, so the next show builds a new
        // one.
        activity.dismissLoadingDialogAsync()
        assertFalse(dialog.isShowing)
        assertNull(activity.loadingDialog)

        // Paid-channel users get the rotating loader instead of the animated picture.
        AppConfig.getInstance().putBoolean("isGenuine", true)
        activity.showLoadingDialogAsync()
        val genuine = activity.loadingDialog!!
        assertNotSame(dialog, genuine)
        assertEquals(View.VISIBLE, genuine.findViewById<View>(R.id.iv_loading_out).visibility)
        // A non-null animation on the outer image means the rotation was started on it.
        assertNotNull(genuine.findViewById<View>(R.id.iv_loading_out).animation)
        assertEquals(View.GONE, genuine.findViewById<View>(R.id.tv_loading_false).visibility)
    }

    @Test
    fun titleBarsFinishOnBackAndSetTitleSaveAndBackOverride() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val bar = titleBar(activity)
        // Mode 1 switches the bar to white title text.
        bar.setHeadBackgroundMode(1)
        assertEquals(Color.WHITE, bar.tvTitle!!.currentTextColor)
        bar.setSaveVisibility(true)
        assertEquals(View.VISIBLE, bar.tvSave!!.visibility)
        // Back finishes the host activity and makes the button unclickable.
        bar.ivBack!!.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(bar.ivBack!!.isClickable)

        val other = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Built in code and set as the whole content, so this bar does not come from the layout.
        val real = RealTopTitleBar(other)
        other.setContentView(real)
        real.setTitle("标题")
        assertEquals("标题", real.tvTitle!!.text.toString())
        var saved = 0
        real.setSaveButton("完成") { saved++ }
        assertEquals("完成", real.tvSave!!.text.toString())
        real.tvSave!!.performClick()
        assertEquals(1, saved)
        // Taps are blocked for a second after each click.
        assertFalse(real.tvSave!!.isClickable)
        // idleFor advances the paused looper's clock by one second, which runs the delayed task
        // that makes the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(real.tvSave!!.isClickable)

        var keepOpen = true
        // The lambda is asked on every back tap: true keeps the screen open, and false lets it
        // finish.
        real.setBackClickListener(other) { keepOpen }
        real.ivBack!!.performClick()
        assertFalse(other.isFinishing)
        keepOpen = false
        real.ivBack!!.performClick()
        assertTrue(other.isFinishing)
    }
}
