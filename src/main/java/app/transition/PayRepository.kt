package app.transition

import app.image.JsonBody
import com.blankj.utilcode.util.GsonUtils
import com.zallador.common.api.RetrofitClient
import com.zallador.common.api.base.BaseRepository
import com.zallador.common.api.base.Result
import com.zallador.common.model.PayOrderInfo

class PayRepository : BaseRepository() {
    /** Creates a pay order (userId, sku, payChannel, orderEntrance) and returns its pay data. */
    suspend fun queryPayOrderInfo(params: HashMap<String, Any>): Result<PayOrderInfo> = call {
        // Gson serialises the params map to JSON, which is sent as the request body of
        // createPayOrder.
        RetrofitClient.api.createPayOrder(JsonBody.createJsonRequestBody(GsonUtils.toJson(params)))
    }
}
