package com.zallador.app_real.model

import backend.BackendServer
import com.jalrabex.task.api.models.BindUserWechatReq
import com.zallador.common.api.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealMineViewModelTest : BackendTest() {

    @Test
    fun cancelsTheRenewalContractOnce() {
        val user = BackendServer.User("100000", "oa", "059", contract = true).also { server.users += it }
        val req = BindUserWechatReq().apply { userId = 100000; appCode = "059" }
        val vm = RealMineViewModel()
        vm.cancelRight(req)
        assertEquals(true, vm.cancelInfoLiveData.await().data)
        assertEquals(false, user.contract)
        // await returns as soon as the value is non-null, so it is cleared first, or the second
        // check would read the old true.
        vm.cancelInfoLiveData.value = null
        vm.cancelRight(req)
        assertEquals(false, vm.cancelInfoLiveData.await().data)
    }
}
