/*
 * Exercises PayRepository.queryPayOrderInfo against the test backend. It checks the order created
 * for a registered user, and how server error codes and an unreachable server become Result.Error
 * messages.
 */
package app.transition

import backend.BackendServer
import com.zallador.common.api.BackendTest
import com.zallador.common.api.base.Result
import com.zallador.common.model.PayOrderInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayRepositoryTest : BackendTest() {

    /**
     * sku defaults to 2 and may be of any type, so an unsupported sku can be sent.
     */
    private fun order(userId: String, sku: Any = 2) = runBlocking {
        PayRepository().queryPayOrderInfo(hashMapOf("userId" to userId, "sku" to sku, "payChannel" to "alipay", "orderEntrance" to ""))
    }

    @Test
    fun createsAPayOrderThatStaysUnpaid() {
        val user = BackendServer.User("100000", "oa", "059").also { server.users += it }
        val info = (order(user.userId) as Result.Success<PayOrderInfo>).data
        // sku 2 appears in the pay string at 3990, and the order id doubles as the prepay id.
        assertTrue(info.payStr.contains("total_fee=3990"))
        assertEquals(info.payOrderId, info.payParam.prepayid)
        // Creating an order changes nothing in the server's payment or contract state.
        assertEquals(null, server.orders.single().payedTime)
        assertEquals(false, user.contract)
        assertEquals(null, user.invalidTime)
    }

    @Test
    fun serverErrorCodesAndARefusedConnectionBecomeErrorTexts() {
        // The unregistered id 404404 and the invalid sku 99 each map to their own error text.
        assertEquals("无法找到文件", (order("404404") as Result.Error).exception.message)
        server.users += BackendServer.User("100000", "oa", "059")
        assertEquals("请求无效", (order("100000", 99) as Result.Error).exception.message)
        server.stop()
        // Points the backend property at the stopped server, so the next call meets a refused
        // connection and gets the network error text.
        System.setProperty(BackendServer.PROPERTY, server.url)
        assertEquals("网络异常，请检查网络设置", (order("100000") as Result.Error).exception.message)
    }
}
