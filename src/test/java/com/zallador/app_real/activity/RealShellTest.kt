/*
 * Runs the paid shell from RealMainActivity against BackendTest's server, starting from the
 * AppConfig values that install() writes. Opening the main screen creates or finds the user on the
 * server and stores user_info. The bottom bar then shows home and mine, plus a task tab only for
 * an audited user without a signed contract once Manager's task module is ready. Membership comes
 * from is_vip and the server's user record. It decides whether features open at once or after a
 * reward ad, what the mine page offers, and where the pay page and painting screens lead. The pay
 * page's web bridge creates orders on the server, and payment results arrive through EventBus.
 */
package com.zallador.app_real.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ads.mediation.MediationAdLoader
import app.common.core.EventBus
import app.common.core.SharedViewModels
import app.image.AppConfig
import app.transition.AiImageViewModel
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalrabex.task.Manager
import com.zallador.app_real.R
import com.zallador.app_real.model.ImgUrl
import com.zallador.app_real.model.QueryVilgAiModel
import com.zallador.app_real.model.QueryVilgAiResultModel
import com.zallador.app_real.order.activity.RealBoughtOrderActivity
import com.zallador.common.activity.AboutActivity
import com.zallador.common.activity.PrivacyActivity
import com.zallador.common.TestGallery
import com.zallador.common.api.BackendTest
import com.zallador.common.model.PayResultEvent
import com.zallador.common.webView.JsInterface
import com.zallador.common.webView.RobustWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The paid shell, run as a user from RealMainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RealShellTest : BackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same URL is stored as isPayUrlB, and tests expect every pay entry to open it.
     */
    private val payUrl = "https://server.example/pay/b.html"

    /** What the splash leaves behind for a paid-channel install. */
    @Before
    fun install() {
        // The oaId ties the app to the server user; the server matches users by it.
        AppConfig.get().putString("oaIdOrImei", "oa-shell")
        AppConfig.get().putString("isPayUrlB", payUrl)
        AppConfig.get().put("private_is_open_ad", true)
    }

    /** A user whose order the server holds as paid (a member until 2099, renewal signed). */
    private fun member() {
        // A server user with the same oaId, whose invalid time is 2099-01-01 and whose contract is
        // signed, so the server reports a paid member.
        server.users += BackendServer.User("100000", "oa-shell", "059", "2099-01-01 00:00:00", true)
        AppConfig.get().put("is_vip", true)
    }

    /**
     * Unlike started, this peeks without consuming the next started activity, so a later started
     * call still finds it.
     */
    private fun peek() = shadowOf(app).peekNextStartedActivity()?.component?.className

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Text of the latest toast's view, or "" when there is none.
     */
    private fun toast(): String = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() } ?: ""

    /** Opens the shell and waits for the user that the server created or found. */
    private fun openMain(): RealMainActivity {
        RealMainActivity.start()
        val main = open<RealMainActivity>(started(RealMainActivity::class.java))
        // user_info is written once the server's user call returns, so its presence marks the user
        // as loaded.
        idleUntil("user stored") { AppConfig.get().getString("user_info").isNotEmpty() }
        return main
    }

    /**
     * The bottom bar, whose menu item ids equal the navigation destination ids; destination()
     * relies on this.
     */
    private val RealMainActivity.bar get() = findViewById<BottomNavigationView>(R.id.real_bottom_nav_view)

    private fun RealMainActivity.tab(id: Int) {
        // Setting selectedItemId navigates as a tap would, and idle runs the fragment transaction.
        bar.selectedItemId = id
        idle()
    }

    private fun RealMainActivity.destination() =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController.currentDestination!!.id

    /** The tabs whose page is on screen, each told by a view of its own page. */
    private fun RealMainActivity.shown() = listOf(
        R.id.camera_button to R.id.realHomeFragment, R.id.ad_group to R.id.taskMainFragment,
        R.id.tv_open_vip to R.id.realMineFragment
    ).filter { (view, _) -> findViewById<View>(view)?.isShown == true }.map { it.second }

    /** Taps each tab in turn and checks that its own page, alone, is on screen. */
    private fun RealMainActivity.roundTrip(vararg tabs: Int) {
        // For each tab the destination must switch, and only that page's marker view may be shown;
        // isShown is false inside a hidden page.
        for (id in tabs) {
            tab(id)
            assertEquals(id, destination())
            assertEquals(listOf(id), shown())
        }
    }

    /**
     * Clicks a view by id through its own click handler.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * The JsInterface registered on the web view under JS_NAME, called as the web page would call
     * it.
     */
    private fun RobustWebView.bridge() = shadowOf(this).getJavascriptInterface(RobustWebView.JS_NAME) as JsInterface

    /**
     * The pay page's web view is created at runtime as the first child of web_container.
     */
    private fun PayWebViewActivity.web() = findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as RobustWebView

    @Test
    fun startCreatesTheUserFetchesTheRefundUrlAndTabsSwitchBetweenHomeAndMine() {
        val main = openMain()
        // Exactly one user is created on the server, with this install's oaId.
        assertEquals("oa-shell", server.users.single().oaId)
        // A new user is not a member. is_not_new_people is still set when the main screen opens.
        assertFalse(AppConfig.get().getBoolean("is_vip"))
        assertTrue(AppConfig.get().getBoolean("is_not_new_people"))
        // The refund URL arrives in a separate asynchronous call.
        idleUntil("refund url") { AppConfig.get().getString("refund_url") == "https://server.example/refund.html" }

        assertEquals(listOf(R.id.realHomeFragment), main.shown())
        // Without the task module and audit, the bar has no task item.
        assertNull(main.bar.menu.findItem(R.id.taskMainFragment))
        main.roundTrip(R.id.realMineFragment, R.id.realHomeFragment)
    }

    @Test
    fun taskTabShowsForAnAuditedUnsignedInstallWithTheTaskModuleAndGoesOnceThePayPageFindsTheSignedContract() {
        // This user has no paid order and no contract.
        server.users += BackendServer.User("100000", "oa-shell", "059")
        var ready = false
        // The task module is initialised with a null listener. The runIo callback runs after the
        // init work already queued on the IO thread.
        Manager.getInstance().init(app, object : MediationAdLoader() {
            override fun getFeedCodeId(placement: Int) = "feed"
            override fun getRewardCodeId(placement: Int) = "reward"
        }, 100000L, null, "oa-shell", "059")
        Manager.getInstance().runIo { ready = true }
        idleUntil("task module") { ready && Manager.getInstance().main != null }
        // is_audit is set after the module is ready, so the main screen opens on the task tab with
        // three items.
        AppConfig.get().put("is_audit", true)
        val main = openMain()
        assertEquals(R.id.taskMainFragment, main.destination())
        assertEquals(listOf(R.id.taskMainFragment), main.shown())
        assertEquals(3, main.bar.menu.size())
        main.roundTrip(R.id.realHomeFragment, R.id.realMineFragment, R.id.taskMainFragment)

        // The renewal is paid and signed; WeChat reports success to the pay page.
        server.users.single().contract = true
        PayWebViewActivity.start(payUrl)
        val pay = open<PayWebViewActivity>(started(PayWebViewActivity::class.java))
        SharedViewModels.getViewModel(EventBus::class.java).post(PayResultEvent::class.java.name, PayResultEvent(0), 0L)
        idleUntil("pay page closed") { pay.isFinishing }
        // After the event, the pay page re-reads the user, stores is_sign and is_vip, closes, and
        // the task tab goes away.
        assertTrue(AppConfig.get().getBoolean("is_sign") && AppConfig.get().getBoolean("is_vip"))
        assertNull(main.bar.menu.findItem(R.id.taskMainFragment))
        // Closing the pay page starts the main screen again.
        started(RealMainActivity::class.java)
    }

    @Test
    fun homeOpensEachFeatureAtOnceForAMemberAndAfterTheRewardAdOtherwiseAndThePayEntryOpensThePayPage() {
        member()
        val main = openMain()
        // A member sees no pay entry.
        assertEquals(View.GONE, main.findViewById<View>(R.id.pay_entry).visibility)
        val features = listOf(
            R.id.camera_button to 1, R.id.camera_entry_button to 1, R.id.face_swap_button to 2,
            R.id.comic_button to 4, R.id.design_button to 5
        )
        // Each home button opens the camera with its enterType. Both camera buttons use type 1.
        for ((button, type) in features) {
            main.click(button)
            assertEquals(type, started(RealCameraActivity::class.java).getIntExtra("enterType", 0))
        }
        main.click(R.id.background_button)
        started(RealTempleListActivity::class.java)
        main.click(R.id.ai_painting_button)
        started(RealAiPaintingActivity::class.java)

        // The server and local membership are cleared, and user_info is emptied so openMain waits
        // for a fresh user load.
        server.users.single().invalidTime = null
        AppConfig.get().put("is_vip", false)
        AppConfig.get().put("user_info", null)
        val other = openMain()
        val entry = other.findViewById<View>(R.id.pay_entry)
        assertEquals(View.VISIBLE, entry.visibility)
        other.click(R.id.comic_button)
        // A non-member's feature waits for the reward ad, so nothing has started yet.
        assertNull(peek())
        idleUntil("camera after the ad") { peek() == RealCameraActivity::class.java.name }
        assertEquals(4, started(RealCameraActivity::class.java).getIntExtra("enterType", 0))
        // The pay entry opens the pay URL and records "main" as the order entrance.
        entry.performClick()
        assertEquals(payUrl, started(PayWebViewActivity::class.java).getStringExtra("extra_url"))
        assertEquals("main", AppConfig.get().getString("tracker_order_entrance"))
    }

    @Test
    fun mineShowsTheMemberCancelsTheContractAfterConfirmingAndOpensItsPages() {
        member()
        // The task module is also ready here, so the mine page is checked with it present.
        Manager.getInstance().init(app, object : MediationAdLoader() {
            override fun getFeedCodeId(placement: Int) = "feed"
            override fun getRewardCodeId(placement: Int) = "reward"
        }, 100000L, null, "oa-shell", "059")
        val main = openMain()
        main.tab(R.id.realMineFragment)
        // The mine page shows only the date part of the member's invalid time.
        assertEquals("到期时间：2099-01-01", main.findViewById<TextView>(R.id.tv_expire_time).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_contract).visibility)
        val openVip = main.findViewById<TextView>(R.id.tv_open_vip)
        assertEquals("解除签约", openVip.text.toString())

        // The cancel button first opens a confirmation tagged SplashDialog. The contract still
        // holds until agree is tapped, and after the success toast the server shows it cancelled.
        openVip.performClick()
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("SplashDialog") as DialogFragment
        assertTrue(server.users.single().contract)
        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        idleUntil("contract cancelled") { toast().contains("解约成功") }
        assertFalse(server.users.single().contract)

        val pages = listOf(
            R.id.tv_real_service_terms to 0, R.id.tv_real_policy to 1, R.id.tv_real_contact_us to 2
        )
        // Terms, policy and contact open PrivacyActivity with types 0, 1 and 2.
        for ((row, type) in pages) {
            main.click(row)
            assertEquals(type, started(PrivacyActivity::class.java).getIntExtra("type", -1))
        }
        main.click(R.id.tv_real_order)
        started(RealBoughtOrderActivity::class.java)
        main.click(R.id.tv_real_about)
        started(AboutActivity::class.java)
        main.click(R.id.tv_real_refund)
        // The refund row opens the refund URL that was fetched at start, with its title.
        started(RealCommonWebActivity::class.java).let {
            assertEquals("退款服务", it.getStringExtra("extra_title"))
            assertEquals("https://server.example/refund.html", it.getStringExtra("extra_url"))
        }
    }

    @Test
    fun mineOffersTheSubscriptionToANonMember() {
        val main = openMain()
        main.tab(R.id.realMineFragment)
        // A non-member has no contract row. The button offers the subscription and records "mine"
        // as the entrance.
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_contract).visibility)
        val openVip = main.findViewById<TextView>(R.id.tv_open_vip)
        assertEquals("立即订阅", openVip.text.toString())
        openVip.performClick()
        assertEquals(payUrl, started(PayWebViewActivity::class.java).getStringExtra("extra_url"))
        assertEquals("mine", AppConfig.get().getString("tracker_order_entrance"))
    }

    @Test
    fun payPageLoadsItsUrlCreatesTheOrdersThePageAsksForEndsUnpaidAndClosesToMain() {
        openMain()
        PayWebViewActivity.start(payUrl)
        val pay = open<PayWebViewActivity>(started(PayWebViewActivity::class.java))
        assertEquals(payUrl, shadowOf(pay.web()).lastLoadedUrl)
        // Back on the pay page does not close it.
        pay.onBackPressed()
        assertFalse(pay.isFinishing)

        // Alipay SDK: the order is made and paid through the SDK, which fails here; the failure is reported.
        pay.web().bridge().goBuyVip(1, "alipay", 1)
        // The third argument 1 makes the order through the SDK. The SDK fails, and the failure
        // text is sent to the server, which holds one alipay order.
        idleUntil("alipay failure reported") { server.failures.any { it.startsWith("支付宝订阅失败") } }
        assertEquals("alipay", server.orders.single().payChannel)
        // Alipay app and WeChat: neither app is here.
        pay.web().bridge().goBuyVip(2, "alipay", 0)
        idleUntil("no alipay app") { toast().contains("请先安装支付宝") }
        pay.web().bridge().goBuyVip(3, "weixin", 0)
        idleUntil("no wechat") { toast().contains("抱歉，您未安装微信") }
        // Each of the three attempts created an order on the server, none was paid, and the user
        // is still not a member.
        assertEquals(3, server.orders.size)
        assertTrue(server.orders.all { it.payedTime == null })
        assertFalse(AppConfig.get().getBoolean("is_vip"))

        // The bridge's close finishes the pay page and returns to the main screen.
        pay.web().bridge().onClose()
        assertTrue(pay.isFinishing)
        started(RealMainActivity::class.java)
    }

    @Test
    fun boughtOrdersListThePaidOrdersAndTheRefundPageGoesBackThroughItsHistory() {
        openMain()
        PayWebViewActivity.start(payUrl)
        val pay = open<PayWebViewActivity>(started(PayWebViewActivity::class.java))
        pay.web().bridge().goBuyVip(2, "alipay", 0)
        pay.web().bridge().goBuyVip(1, "alipay", 0)
        // goBuyVip's first argument becomes the order's sku, so the order with sku "1" is marked
        // paid.
        idleUntil("orders") { server.orders.size == 2 }
        val paid = server.orders.first { it.sku == "1" }
        server.markPaid(paid.payOrderId)

        RealBoughtOrderActivity.start()
        val orders = open<RealBoughtOrderActivity>(started(RealBoughtOrderActivity::class.java))
        val list = orders.findViewById<RecyclerView>(R.id.recycler_view)
        // Only the paid order is listed.
        idleUntil("orders listed") { list.adapter!!.itemCount == 1 }
        // Layout creates the row views so their texts can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = texts(list.getChildAt(0))
        assertTrue(row.toString(), row.contains("订单号：" + paid.payOrderId) && row.contains("19.9"))

        val refund = "https://server.example/refund.html"
        RealCommonWebActivity.start("退款服务", refund)
        val page = open<RealCommonWebActivity>(started(RealCommonWebActivity::class.java))
        assertTrue(texts(page.binding.titleBar).contains("退款服务"))
        assertEquals(refund, shadowOf(page.webView).lastLoadedUrl)
        // The user follows a link on the page (the engine keeps the history).
        shadowOf(page.webView).apply { pushEntryToHistory(refund); pushEntryToHistory("https://server.example/refund/form.html") }
        // The first back goes back one page in the web view's history; the second, with no history
        // left, closes the page.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aiPaintingRefusesAnEmptyPromptOrNoStyleAndSendsANonMemberToThePayPage() {
        RealAiPaintingActivity.launch()
        val screen = open<RealAiPaintingActivity>(started(RealAiPaintingActivity::class.java))
        // Validation checks the prompt first, then the style; each missing field shows its own
        // toast.
        screen.click(R.id.btn_create)
        assertTrue(toast().contains("请输入作画主题"))
        screen.findViewById<EditText>(R.id.et_input).setText("夜晚的星空")
        screen.click(R.id.btn_create)
        assertTrue(toast().contains("请选择作画风格"))
        val styles = screen.findViewById<RecyclerView>(R.id.rv_style)
        styles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        styles.layout(0, 0, 1080, 1920)
        // Selects the style at position 2 by its layout_style view.
        styles.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.layout_style).performClick()
        screen.click(R.id.btn_create)
        // A non-member creating a painting is sent to the pay page, which is told to return to
        // painting.
        assertEquals("AI_PAINTING_ACTIVITY", started(PayWebViewActivity::class.java).getStringExtra("extra_destination"))

        AppConfig.get().put("is_vip", true)
        // A member opens the result screen, and the chosen style is stored for it.
        screen.click(R.id.btn_create)
        started(RealAiPaintingResultActivity::class.java)
        assertEquals("油画", AppConfig.get().getString("ai_painting_style"))
    }

    @Test
    fun paintingResultPollsUntilTheImagesArriveThenCyclesRegeneratesAndSaves() {
        AppConfig.get().put("is_vip", true)
        AppConfig.get().put("ai_painting_keyword", "夜晚的星空")
        AppConfig.get().put("ai_painting_style", "油画")
        RealAiPaintingResultActivity.launch()
        val result = open<RealAiPaintingResultActivity>(started(RealAiPaintingResultActivity::class.java))
        val preview = result.findViewById<ImageView>(R.id.iv_pre_view)
        // The preview's bitmap, or null while it shows another kind of drawable.
        fun shown() = (preview.drawable as? BitmapDrawable)?.bitmap
        assertTrue(texts(result.window.decorView).contains("关键词: 夜晚的星空"))
        // The waiting text shows while the server is still generating.
        idleUntil("still generating") { result.findViewById<TextView>(R.id.tv_waiting).text.contains("预计等待") }
        idleUntil("first image") { preview.visibility == View.VISIBLE && shown() != null }
        val first = shown()

        // Next moves to another image, compared by identity, and a second next goes back to the
        // first.
        result.click(R.id.tv_next)
        idleUntil("second image") { shown() != null && shown() !== first }
        val second = shown()
        result.click(R.id.tv_next)
        idleUntil("back to the first") { shown() != null && shown() !== second }

        // Reset shows the loading layout and generates again until a new image shows.
        result.click(R.id.tv_reset)
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.layout_loading).visibility)
        idleUntil("regenerated") { preview.visibility == View.VISIBLE && shown() != null }

        val album = TestGallery.install()
        result.click(R.id.tv_save)
        idleUntil("saved") { toast().isNotEmpty() }
        assertEquals("保存成功", toast())
        assertTrue(album.items.single().second.length() > 0)

        // On the second image, a new result of one image shows that one.
        result.click(R.id.tv_next)
        // Sets a one-image result straight into the view model while the second image is selected.
        // The preview must stay visible with the single image.
        val one = QueryVilgAiResultModel("", "", arrayListOf(ImgUrl("${server.url}ai/file/1000/0.png")), 1, "油画", 1000, "", "0s")
        ViewModelProvider(result)[AiImageViewModel::class.java].vilgAiResult.value = QueryVilgAiModel(one, 0)
        assertEquals(View.VISIBLE, preview.visibility)
    }

    @Test
    fun aNewPollingTimerStopsTheOneBefore() {
        RealAiPaintingResultActivity.launch()
        val result = open<RealAiPaintingResultActivity>(started(RealAiPaintingResultActivity::class.java))
        // Each setTaskId starts a polling timer. After a second one and cancelTimer, the first
        // timer's shadow must report not started.
        result.setTaskId(1)
        val first = shadowOf(result.timer)
        result.setTaskId(2)
        result.cancelTimer()
        assertFalse(first.hasStarted())
    }

    @Test
    fun aNewUserLeavingTheTimeCameraGetsTheGuideWhichPagesToThePayPage() {
        RealTimeAgeActivityBasePhotoFilterActivity.start(photo().path, 1)
        val camera = open<RealTimeAgeActivityBasePhotoFilterActivity>(started(RealTimeAgeActivityBasePhotoFilterActivity::class.java))
        // Leaving the age camera as a new user sets is_not_new_people and starts the
        // RealProcessActivity guide.
        camera.findViewById<View>(R.id.title_bar).findViewById<View>(R.id.iv_back).performClick()
        assertTrue(camera.isFinishing && AppConfig.get().getBoolean("is_not_new_people"))

        val guide = open<RealProcessActivity>(started(RealProcessActivity::class.java))
        val next = guide.findViewById<TextView>(R.id.next_text)
        // Each next step animates, so a second of looper time is run between taps. After two steps
        // the button shows the done text.
        guide.click(R.id.next_button)
        idle(1000)
        guide.click(R.id.next_button)
        idle(1000)
        assertEquals(guide.getString(R.string.process_done), next.text.toString())
        // The last tap closes the guide and opens the pay page with the new_people_process
        // entrance.
        guide.click(R.id.next_button)
        assertTrue(guide.isFinishing)
        assertEquals(payUrl, started(PayWebViewActivity::class.java).getStringExtra("extra_url"))
        assertEquals("new_people_process", AppConfig.get().getString("tracker_order_entrance"))
    }
}
