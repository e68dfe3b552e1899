/*
 * Checks SplashViewModel's config lookups and user handling against BackendTest's server. Known
 * keys return their values, and an unknown key returns code 404. In the user test, membership
 * stays "0" after an order is only placed, and becomes "1" for the same userId once
 * server.markPaid marks the order paid. Each value is cleared before a repeated request so that
 * await returns the new result.
 */
package app.gartetia

import app.transition.PayRepository
import com.zallador.common.api.BackendTest
import com.zallador.common.api.base.Result
import com.zallador.common.model.ConfigModelReq
import com.zallador.common.model.CreateUserReq
import com.zallador.common.model.PayOrderInfo
import com.zallador.common.model.QueryUserSignReq
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest : BackendTest() {

    /**
     * Only oaId varies, so repeated calls with the same oaId stand for the same user.
     */
    private fun user(oaId: String) = CreateUserReq("059", oaId, "1", "dev", "安卓15", "V1.0.1", "自然量", "", "aid", "A")

    @Test
    fun fetchesConfigValuesFromTheDataFile() {
        val vm = SplashViewModel()
        vm.getGroupConfigInfo(ConfigModelReq("059", "group_probability"))
        assertEquals("50", vm.groupConfig.await().data.profileValue)
        vm.getConfigInfo(ConfigModelReq("059", "pay_url"))
        assertEquals(true, vm.configInfo.await().data.profileValue.contains("url_a"))
        vm.getAuditStatusConfigInfo(ConfigModelReq("059", "no_such_key"))
        assertEquals(404, vm.auditStatusConfig.await().code)
    }

    @Test
    fun createsOrQueriesTheUserAndVipFollowsAPaidOrder() {
        val vm = SplashViewModel()
        vm.createUserOrQuery(user("oa-1"))
        val created = vm.userInfo.await().data
        // A newly created user is not a member.
        assertEquals("0", created.isMember())

        vm.userSign.value = null
        vm.queryUserSign(QueryUserSignReq("059", created.userId))
        assertEquals("0", vm.userSign.await().data)

        // Places an order through PayRepository. The cast fails unless the result is a Success
        // carrying PayOrderInfo.
        val order = runBlocking {
            PayRepository().queryPayOrderInfo(hashMapOf("userId" to created.userId, "sku" to 2, "payChannel" to "alipay", "orderEntrance" to ""))
        } as Result.Success<PayOrderInfo>
        vm.userInfo.value = null
        vm.createUserOrQuery(user("oa-1"))
        // An order that has only been placed does not make the user a member.
        assertEquals("0", vm.userInfo.await().data.isMember())

        server.markPaid(order.data.payOrderId)
        vm.userInfo.value = null
        vm.createUserOrQuery(user("oa-1"))
        val paid = vm.userInfo.await().data
        // Asking again with the same oaId returns the existing user instead of creating another.
        assertEquals(created.userId, paid.userId)
        assertEquals("1", paid.isMember())
        vm.userSign.value = null
        vm.queryUserSign(QueryUserSignReq("059", created.userId))
        assertEquals("1", vm.userSign.await().data)

        vm.userInfo.value = null
        vm.createUserOrQuery(user("oa-2"))
        // A different oaId gets a new user id.
        assertNotEquals(created.userId, vm.userInfo.await().data.userId)
    }
}
