/*
 * Drives the task module's main page in Robolectric, building on TaskTest, which starts a fresh
 * backend and initialises Manager for a new uuid before each test. Most tests open
 * TaskMainActivity through openPage, then call the page's web bridge with jsLoad and play ads with
 * watchAd. They then check the gold the server holds through serverState, and the activities or
 * dialogs that were started. Time moves only through pass and await, which step the main looper
 * and drain the module's IO thread in turn, so asynchronous results arrive between steps. Further
 * tests cover statistics listeners, the lucky-packet timer and its daily cap, and a late SVGA
 * parse.
 */
package com.jalrabex.task

import android.Manifest
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.gold.TaskStore
import com.jalrabex.task.ui.activities.ChangeActivity
import com.jalrabex.task.ui.activities.FistActivity
import com.jalrabex.task.ui.activities.GetGlobActivity
import com.jalrabex.task.ui.activities.LuckActivity
import com.jalrabex.task.ui.activities.TaskMainActivity
import com.jalrabex.task.ui.dialogs.LuckDialog
import com.jalrabex.task.ui.dialogs.ShowGetGlobDialog
import com.jalrabex.task.ui.fragments.TaskMainFragment
import com.jalrabex.task.ui.widgets.SVGA
import com.opensource.svgaplayer.SVGAVideoEntity
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.jalrabex.task.api.models.QueryUserTaskListReq
import com.tortazo.databinding.widget.WebView
import com.zallador.common.api.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import statistics.StatisticsListener
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TaskPageTest : TaskTest() {
    /**
     * Same Application object that TaskTest passed to Manager.init, so TaskStore reads and writes
     * the same preferences as the module.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Returns the activity together with the TaskMainFragment placed in main_container. Callers
     * assume setup() has already attached that fragment, so the cast fails if it has not.
     */
    private fun openPage(firstShow: Boolean): Pair<TaskMainActivity, TaskMainFragment> {
        // set(null, …) addresses firstShow as a static field, so the value holds for every page
        // built afterwards. It is set before buildActivity so the page created by setup() starts
        // with it.
        TaskMainFragment::class.java.getDeclaredField("firstShow").apply { isAccessible = true }.set(null, firstShow)
        val activity = Robolectric.buildActivity(TaskMainActivity::class.java).setup().get()
        // Two 100 ms steps, each followed by an IO drain, give the page's first load and its
        // server calls time to finish before the test inspects it.
        pass(200)
        return activity to activity.supportFragmentManager.findFragmentById(R.id.main_container) as TaskMainFragment
    }

    /**
     * Depth-first search of the view tree for the first WebView. firstNotNullOfOrNull stops at the
     * first hit, and a tree without one gives null.
     */
    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun initLoadsConfigNewAwardAndTaskList() {
        // These values come from the config that the server returned during TaskTest's init,
        // already stored in TaskStore before any page opens.
        assertEquals(10000.0, TaskStore.getGoldRate(), 0.0)
        assertEquals("https://server.example/task/index.html", TaskStore.getTaskUrl(app))
        assertEquals("https://server.example/task/rule.html", TaskStore.getWithdrawRuleUrl())
        assertEquals(100, TaskStore.getSignGold())
        // isFirst holds because each test inits with a new uuid, since TaskTest increments
        // lastUuid.
        assertTrue(TaskStore.isFirst(app))
        assertTrue(Manager.getInstance().main is TaskMainFragment)
        assertEquals(ChangeActivity::class.java.name, Manager.getInstance().changeActivity!!.component!!.className)

        // A second init with a null loader must fail through onInitError. This listener writes the
        // message into TaskTest's initError field.
        Manager.getInstance().init(app, null, 1, object : TaskListener {
            override fun onInitSuccess() {}
            override fun onInitError(msg: String) { initError = msg }
            override fun loadDialog(activity: android.app.Activity) = android.app.Dialog(activity)
            override fun loginIn(type: Int, callback: login.LoginCallback) {}
        }, "d", "059")
        assertEquals("loadAd is null", initError)
    }

    @Test
    fun statisticsReachEachListenerOnce() {
        // Only this listener's ids are collected; TaskTest's own statistics listener is also
        // registered but writes to events.
        val seen = mutableListOf<String>()
        val listener = StatisticsListener { id, _ -> seen += id }
        Manager.getInstance().registerStatistics(listener)
        // Registering the same instance twice must still deliver each event once, which the single
        // entry in seen checks.
        Manager.getInstance().registerStatistics(listener)
        Manager.getInstance().post("iaa_page_show", mapOf("iaa_page_name" to "任务页"))
        Manager.getInstance().unRegisterStatistics(listener)
        // Posted after unregistering, so this event must not reach seen.
        Manager.getInstance().post("iaa_pop_show", emptyMap())
        assertEquals(listOf("iaa_page_show"), seen)
    }

    @Test
    fun pageLoadsTaskUrlAnswersQueriesAndSendsNewUserToTheGuide() {
        // firstShow = true takes the new-user path, so the page both loads and starts the
        // FistActivity guide.
        val (activity, page) = openPage(firstShow = true)
        assertEquals("https://server.example/task/index.html", shadowOf(webView(page.requireView())).lastLoadedUrl)
        // The page-show event reached TaskTest's statistics listener with the page-name parameter.
        assertEquals("iaa_page_show" to mapOf("iaa_page_name" to "任务页"), events.first { it.first == "iaa_page_show" })
        assertEquals(FistActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After opening, params holds ["allQuery"] and the first view switch is VISIBLE.
        assertEquals(listOf("allQuery"), page.params.get())
        assertEquals(View.VISIBLE, page.show0_1.get())

        // data answers the web page's queries from Manager's state. An unknown key gives the
        // string "null", not a Kotlin null.
        assertEquals(Manager.getInstance().uuid.toString(), page.data("getUserId"))
        assertEquals("059", page.data("getAppCode"))
        assertEquals(Manager.getInstance().deviceId, page.data("getDeviceId"))
        assertEquals("null", page.data("unknown"))
        // requestPermission answers "0" while CAMERA is not granted, and "1" once the shadow
        // application grants it.
        assertEquals("0", page.data("requestPermission", Manifest.permission.CAMERA))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals("1", page.data("requestPermission", Manifest.permission.CAMERA))
    }

    @Test
    fun bridgeAddsGoldAndOpensWithdraw() {
        val (activity, page) = openPage(firstShow = false)
        // The arguments are source "7" and double flag "1". The gold call runs on the IO thread,
        // so the test waits until params changes to ["allQuery", "7"].
        page.jsLoad("addGold", "7", "1")
        await { page.params.get() == listOf("allQuery", "7") }
        // Server and local totals agree at 100, the amount one doubled task from source 7 gives.
        assertEquals(100L, serverState().gold)
        assertEquals(100L, TaskStore.getTotalGold())

        // The withdraw click opens ChangeActivity, which is the intent held by Manager's
        // changeActivity.
        page.jsLoad("extractClick")
        assertEquals(ChangeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun taskVideoTellsThePageAndSignInVideoPaysOnce() {
        val (activity, page) = openPage(firstShow = false)
        // A daily task's video reports AdReward with the task id back to the page, and the server
        // gold stays 0.
        page.jsLoad("dailyTaskClick", "9")
        watchAd()
        assertEquals(listOf("AdReward", "9"), page.params.get())
        assertEquals(0L, serverState().gold)

        // The sign-in video with argument "2" pays 100 gold, raises signNum to 1, and starts
        // GetGlobActivity to show the award.
        page.jsLoad("isSoCick", "2")
        watchAd()
        await { page.params.get() == listOf("allQuery", "2") }
        assertEquals(100L, serverState().gold)
        assertEquals(1, serverState().signNum)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GetGlobActivity::class.java.name, started.component!!.className)

        // A second sign-in video leaves the gold at 100, so the sign-in pays once.
        page.jsLoad("isSoCick", "2")
        watchAd()
        assertEquals(100L, serverState().gold)

        // The intent that the page started is replayed into a real GetGlobActivity. Its dialog
        // shows the award and the total. With the gold rate of 10000, 100 gold is shown as 0.01.
        Robolectric.buildActivity(GetGlobActivity::class.java, started).setup()
        val result = shown<ShowGetGlobDialog>()
        assertEquals(listOf("100", "100=0.01元"), listOf(result.goldNum.get(), result.allGoldNum.get()))
    }

    @Test
    fun luckyPacketEveryMinuteWithinTheDailyCap() {
        val (activity, page) = openPage(firstShow = false)
        // No lucky packet yet; it needs a minute of app time.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Just over a minute passes, then the test waits for the lookup on the IO thread to start
        // LuckActivity.
        pass(61_000)
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LuckActivity::class.java.name, started.component!!.className)
        // The lucky packet records source "11" in TaskStore before the popup opens.
        assertEquals("11", TaskStore.getSource(app))

        val luck = Robolectric.buildActivity(LuckActivity::class.java, started).setup().get()
        // Taps the button by its label and watches the ad. The server gold of 50 and a finishNum
        // of 1 on the lucky-packet task show one packet was paid.
        shown<LuckDialog>().tap("看视频领取")
        watchAd()
        assertEquals(50L, serverState().gold)
        val tasks = RetrofitClient.api.queryUserTaskList(QueryUserTaskListReq.createLuckRedPacket(Manager.getInstance().uuid)).execute().body() as List<*>
        assertEquals(1, ((tasks[0] as Map<*, *>)["finishNum"] as Number).toInt())
        assertEquals("50", shown<ShowGetGlobDialog>().goldNum.get())
        // Closing the result dialog also finishes LuckActivity.
        shown<ShowGetGlobDialog>().tap("关闭")
        assertTrue(luck.isFinishing)

        // Writes today's count of watched packets under the key yyyyMMdd + "finish_num" in
        // task_file, equal to TaskStore's daily limit, so the cap is reached.
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        app.getSharedPreferences("task_file", 0).edit().putInt(today + "finish_num", TaskStore.getLookAdNum()).commit()
        TaskStore.finishNum = -1
        // With the cap reached, restarting the timer and letting another minute and the IO work
        // pass must start no activity.
        page.startTimer()
        pass(61_000)
        drainIo()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun luckyPacketLookupEndingAfterThePageHidesShowsNoPopup() {
        val (activity, page) = openPage(firstShow = false)
        // Reads the page's private luck handler so the test can wait on its queue directly.
        val luck = TaskMainFragment::class.java.getDeclaredField("luck").apply { isAccessible = true }.get(page) as Handler
        // Advances the clock by 61 s without running the main looper, so anything the page posts
        // there stays queued.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        val done = CountDownLatch(1)
        // The latch runs after everything posted to luck before it, which lets the lookup finish
        // first. The wait ends after at most 10 s.
        luck.post { done.countDown() }
        done.await(10, TimeUnit.SECONDS)
        // The page is hidden before the main looper runs the lookup's result, so the result
        // arrives at a hidden page, which must show no popup.
        activity.supportFragmentManager.beginTransaction().hide(page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun svgaKeepsTheLatestAddressWhenAnEarlierParseEndsLast() {
        val view = SVGA(app)
        SVGA.decodeFromURL(view, "file:///none/a.svga")
        SVGA.decodeFromURL(view, "file:///none/b.svga")
        // The parse of a ends after b was asked for.
        SVGA.ParseCompletion(view, "file:///none/a.svga").onComplete(SVGAVideoEntity(ByteArray(1)))
        // The completion for a arrives after b was requested, so it must not set url. Nothing has
        // completed for b, so url is still null.
        assertNull(view.url)
    }
}
