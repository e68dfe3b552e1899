package com.jalrabex.task

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import ads.mediation.MediationAdLoader
import backend.BackendServer
import com.jalrabex.task.api.models.Config
import com.jalrabex.task.api.models.Login
import com.jalrabex.task.api.models.QueryNewAwardByUser
import com.zallador.common.api.RetrofitClient
import login.LoginCallback
import statistics.StatisticsListener
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Starts a fresh backend stand-in and the task module for a new user, as the app's start does. */
abstract class TaskTest {
    /**
     * Each test gets its own backend, so server state never carries over.
     */
    lateinit var server: BackendServer
    /**
     * Statistics events, in the order they were posted.
     */
    val events = mutableListOf<Pair<String, Map<String, String>>>()
    var initError: String? = null
    var loginError: String? = null

    @Before
    fun startModule() {
        server = BackendServer.start()
        // Each test takes a new uuid, starting at 7001, so no test sees another's user.
        initModule(++lastUuid)
    }

    private val statistics = StatisticsListener { id, params -> events += id to params }

    @After
    fun stopServer() {
        // Manager is a singleton that outlives the test. Without this, later tests would keep
        // adding to this test's list.
        Manager.getInstance().unRegisterStatistics(statistics)
        server.stop()
    }

    // The app's loader gives the code ids per slot, as SplashActivity's provider does.
    private val loader = object : MediationAdLoader() {
        override fun getFeedCodeId(placement: Int) = "feed-$placement"
        override fun getRewardCodeId(placement: Int) = "reward-$placement"
    }

    fun initModule(uuid: Long) {
        // Set on success and on error alike; the await below only waits for init to end.
        var done = false
        val listener = object : TaskListener {
            override fun onInitSuccess() {
                done = true
            }

            override fun onInitError(msg: String) {
                initError = msg
                done = true
            }

            override fun loadDialog(activity: Activity) = Dialog(activity)

            override fun loginIn(type: Int, callback: LoginCallback) {
                // With no loginError set, login succeeds with code "wx-<uuid>".
                val error = loginError
                if (error != null) callback.onLoginError(error) else callback.onLoginSuccess(Login().apply { code = "wx-$uuid" })
            }
        }
        // The device id is "dev-<uuid>" and the app code is "059", which the page reports back.
        Manager.getInstance().init(RuntimeEnvironment.getApplication(), loader, uuid, listener, "dev-$uuid", "059")
        Manager.getInstance().registerStatistics(statistics)
        await { done }
    }

    /** Runs the main looper (and lets the module's IO thread finish its work) until [cond] holds. */
    fun await(cond: () -> Boolean) {
        // A 20 s limit on real time, not app time.
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached")
            shadowOf(Looper.getMainLooper()).idle()
            drainIo()
        }
    }

    /** Waits until the module's IO thread has run everything posted to it so far. */
    fun drainIo() {
        val latch = CountDownLatch(1)
        // Queued after all earlier IO work, so it runs last.
        Manager.getInstance().runIo { latch.countDown() }
        // If the latch times out after 10 s, the test goes on without failing here.
        latch.await(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets [ms] of app time pass in small steps, so ad callbacks and IO interleave as on a device. */
    fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            // Steps of 100 ms, so a value that is not a multiple of 100 rounds up: pass(2_150)
            // runs 2 200 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            drainIo()
            left -= 100
        }
    }

    /** Plays the reward video or feed ad that was asked for to its end. */
    fun watchAd() = pass(4_000)

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    inline fun <reified T : Dialog> shown(): T {
        val d = dialog()
        // Fails unless the latest dialog is of type T and is still showing.
        if (d !is T || !d.isShowing) throw AssertionError("showing: $d")
        return d
    }

    fun Dialog.tap(text: String) = window!!.decorView.tap(text)

    fun Activity.tap(text: String) = window.decorView.tap(text)

    fun View.tap(text: String) {
        // Bindings (texts, click handlers) run on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The first view in depth-first order whose text equals the given text exactly.
        val v = find(this, text) ?: throw AssertionError("no view \"$text\"")
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.texts(): List<String> = mutableListOf<String>().also { collect(this, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (v is TextView && v.visibility == View.VISIBLE) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The user's task state as the server holds it. */
    fun serverState(): Config = RetrofitClient.api.queryNewAward(QueryNewAwardByUser()).execute().body()!!

    companion object {
        var lastUuid = 7000L
    }
}
