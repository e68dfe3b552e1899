/*
 * Checks that TorvaTiaViewModel lists only the paid orders of the user stored in AppConfig. Two
 * orders are created through PayRepository, the backend marks one of them paid, and the model's
 * loaded orders are compared against it.
 */
package app.torvatia

import app.image.AppConfig
import app.transition.PayRepository
import com.zallador.common.api.BackendTest
import com.zallador.common.api.base.Result
import com.zallador.common.model.PayOrderInfo
import com.zallador.common.model.UserInfoModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TorvaTiaViewModelTest : BackendTest() {

    @Test
    fun listsOnlyTheStoredUsersPaidOrders() {
        val userId = "100000"
        server.users += backend.BackendServer.User(userId, "oa", "059")
        AppConfig.get().putModel("user_info", UserInfoModel(userId, "", "oa", "059", "0", null, 0))
        // Creates an order for the given sku and returns its id; a failed query fails the test at
        // the cast.
        fun order(sku: Int) = (runBlocking {
            PayRepository().queryPayOrderInfo(hashMapOf("userId" to userId, "sku" to sku, "payChannel" to "wechat", "orderEntrance" to "mine"))
        } as Result.Success<PayOrderInfo>).data.payOrderId
        val paid = order(1)
        // This sku-3 order is left unpaid, so it must not appear in the list.
        order(3)
        server.markPaid(paid)

        val vm = TorvaTiaViewModel()
        vm.loadOrders()
        val orders = vm.orders.await().data
        assertEquals(listOf(paid), orders.map { it.payOrderId })
        // The sku-1 order is expected at 1990 and keeps the payment channel it was created with.
        assertEquals(1990, orders[0].realTotalFee)
        assertEquals("wechat", orders[0].payChannel)
    }
}
