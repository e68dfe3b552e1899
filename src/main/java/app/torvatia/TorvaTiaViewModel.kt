/*
 * Fetches the current user's bought orders: loadOrders reads the stored user, sends its id as a
 * JSON body to fetchOrders, and hands that call to BaseViewModel's launch, which targets orders.
 */
package app.torvatia

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.zallador.common.api.ApiService
import com.zallador.common.api.RetrofitClient
import com.zallador.common.api.base.BaseResponse
import com.zallador.common.model.BoughtOrderModel
import com.zallador.common.model.UserInfoModel
import app.image.AppConfig
import app.image.JsonBody
import app.ui.base.BaseViewModel

class TorvaTiaViewModel : BaseViewModel() {

  fun loadOrders() {
    launch(block = {
      val userInfo = AppConfig.get().getObject("user_info", UserInfoModel::class.java)
      val body = JsonBody.createJsonRequestBody(GsonUtils.toJson(mapOf("userId" to userInfo.userId)))

      RetrofitClient.create(ApiService::class.java).fetchOrders(body)
    }, liveData = orders, false)
  }

  /**
   * Holds the latest order-list response for observers and is set up when the view model is
   * created.
   */
  val orders = MutableLiveData<BaseResponse<List<BoughtOrderModel>>>()
}
