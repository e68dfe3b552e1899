/*
 * Backs a payment web view. It reports payment failures, queries a user signature, and fetches
 * order info for a chosen SKU and pay channel. The first two go through the inherited launch
 * helper with a Gson-built JSON body, while queryPayOrderInfo calls PayRepository and handles its
 * Result itself.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zallador.common.api.ApiService
import order.OrderEntrance
import app.image.AppConfig
import app.image.JsonBody
import app.image.ToastHelper
import com.zallador.common.api.RetrofitClient
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.zallador.common.api.base.BaseResponse
import com.zallador.common.api.base.Result
import com.zallador.common.model.PayOrderInfo
import com.zallador.common.model.QueryUserSignReq
import com.zallador.common.model.UserInfoModel
import kotlinx.coroutines.launch

class PayWebViewViewModel : BaseViewModel() {
    /**
     * Set by queryPayOrderInfo before the request starts, so it holds the requested channel even
     * if that request fails.
     */
    var payChannel = ""
    var repository = PayRepository()
    var orderInfoLiveData = MutableLiveData<PayOrderInfo>()
    val sendResultLiveData = MutableLiveData<BaseResponse<*>>()
    val userSignLiveData = MutableLiveData<BaseResponse<String>>()

    /**
     * 上报支付失败信息
     */
    fun sendOrderFailedInfo(content: String) {
        launch(
            block = {
                val body = JsonBody.createJsonRequestBody(
                    GsonUtils.toJson(
                        mapOf(
                            "content" to content
                        )
                    )
                )
                RetrofitClient.create(ApiService::class.java).sendOrderFailed(body)
            },
            liveData = sendResultLiveData,
            false
        )
    }

    fun queryUserSign(queryUserSignReq: QueryUserSignReq) {
        launch(
            block = {
                val body = JsonBody.createJsonRequestBody(GsonUtils.toJson(queryUserSignReq))
                RetrofitClient.create(ApiService::class.java).queryUserSign(body)
            },
            liveData = userSignLiveData,
            false
        )
    }

    fun queryPayOrderInfo(id: Int, payChannel: String) {
        val user = AppConfig.getInstance().getObject("user_info",UserInfoModel::class.java)
        val hashMap = HashMap<String, Any>()
        hashMap["userId"] = user.userId
        hashMap["sku"] = id
        hashMap["payChannel"] = payChannel
        // Falls back to OrderEntrance.NULL's value when no entrance has been stored.
        hashMap["orderEntrance"] = AppConfig.getInstance().getString("tracker_order_entrance",
            OrderEntrance.NULL.value)
        this.payChannel = payChannel
        viewModelScope.launch {
            when (val result = repository.queryPayOrderInfo(hashMap)) {
                is Result.Success -> {
                    val data = result.data
                    // Setting value instead of calling postValue works because viewModelScope runs
                    // on the main thread. A null data throws here.
                    orderInfoLiveData.value = data!!
                }

                is Result.Error -> ToastHelper.show(result.exception.message)
            }
        }
    }
}
