/*
 * Checks two payment-related helpers against the test backend from BackendTest: an Alipay SDK
 * payment started from a real order, and the once-a-day gate kept by EveryDaySubscription. order
 * registers a user on the server and stores a matching user_info before asking PayRepository for
 * an order.
 */
package app.media

import android.app.Activity
import app.image.AppConfig
import app.transition.PayRepository
import com.zallador.common.api.BackendTest
import com.zallador.common.api.base.Result
import com.zallador.common.model.PayOrderInfo
import com.zallador.common.model.UserInfoModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PayHelperTest : BackendTest() {

    /**
     * Returns only the order payload; a failed query fails the test at the cast.
     */
    private fun order(channel: String): PayOrderInfo {
        server.users += backend.BackendServer.User("100000", "oa", "059")
        AppConfig.get().putModel("user_info", UserInfoModel("100000", "", "oa", "059", "0", null, 0))
        return (runBlocking {
            PayRepository().queryPayOrderInfo(hashMapOf("userId" to "100000", "sku" to 1, "payChannel" to channel, "orderEntrance" to "mine"))
        } as Result.Success<PayOrderInfo>).data
    }

    @Test
    fun alipaySdkPayEndsUnpaid() {
        val info = order("alipay")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val done = CountDownLatch(1)
        var result: Map<String, String>? = null
        // The result arrives asynchronously, so a latch with a 60-second wait collects it.
        PayHelper.payAlipayAsync(activity, info.payStr) { result = it; done.countDown() }
        assertTrue(done.await(60, TimeUnit.SECONDS))
        // The payment never completes here: the status is not 9000, and the server's user gets no
        // contract.
        assertNotEquals("9000", result!!["resultStatus"])
        assertFalse(server.users.single().contract)
    }

    @Test
    fun everyDayGateOpensOncePerCalendarDay() {
        assertTrue(EveryDaySubscription.isNewDay())
        EveryDaySubscription.saveLastDay(System.currentTimeMillis().toString())
        assertFalse(EveryDaySubscription.isNewDay())
        // A stamp 86,400,000 ms (one day) earlier always falls on an earlier calendar date, so the
        // gate opens again.
        EveryDaySubscription.saveLastDay((System.currentTimeMillis() - 86_400_000L).toString())
        assertTrue(EveryDaySubscription.isNewDay())
    }
}
