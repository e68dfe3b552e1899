/*
 * Sends request models to the ApiService endpoints, one method per call. Each method gives the
 * base class's launch a block that serializes the request with GsonUtils, wraps it with JsonBody
 * and calls the service. Along with the block it passes that call's own LiveData and false. The
 * three config methods use the same getConfig endpoint and differ only in the LiveData they pass,
 * so observers tell those answers apart by which field they watch. No method here uses another's
 * result, so the caller sets the call order.
 */
package app.gartetia

import androidx.lifecycle.MutableLiveData
import app.image.JsonBody
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.zallador.common.api.base.BaseResponse
import com.zallador.common.model.ConfigModel
import com.zallador.common.model.ConfigModelReq
import com.zallador.common.model.CreateUserReq
import com.zallador.common.model.QueryUserSignReq
import com.zallador.common.model.UserInfoModel
import com.zallador.common.api.ApiService
import com.zallador.common.api.RetrofitClient

class SplashViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<BaseResponse<UserInfoModel>>()
    val configInfo = MutableLiveData<BaseResponse<ConfigModel>>()
    val groupConfig = MutableLiveData<BaseResponse<ConfigModel>>()
    val userSign = MutableLiveData<BaseResponse<String>>()

    /**
     * Third holder for getConfig answers, separate from configInfo and groupConfig.
     */
    val auditStatusConfig = MutableLiveData<BaseResponse<ConfigModel>>()
    /**
     * The getConfig call is the block's last expression, so its response is the block's value.
     */
    fun getConfigInfo(configModelReq: ConfigModelReq) {
        launch({
            val json = GsonUtils.toJson(configModelReq)
            val body = JsonBody.createJsonRequestBody(json)
            RetrofitClient.create(ApiService::class.java).getConfig(body)

        }, configInfo, false)
    }

    /**
     * Identical request path to getConfigInfo; only groupConfig as the target differs.
     */
    fun getGroupConfigInfo(configModelReq: ConfigModelReq) {
        launch({
            val json = GsonUtils.toJson(configModelReq)
            val body = JsonBody.createJsonRequestBody(json)
            RetrofitClient.create(ApiService::class.java).getConfig(body)

        }, groupConfig, false)
    }

    fun getAuditStatusConfigInfo(configModelReq: ConfigModelReq) {
        launch({
            val json = GsonUtils.toJson(configModelReq)
            val body = JsonBody.createJsonRequestBody(json)
            RetrofitClient.create(ApiService::class.java).getConfig(body)

        }, auditStatusConfig, false)
    }

    /**
     * The createUser response pairs with userInfo.
     */
    fun createUserOrQuery(createUserReq: CreateUserReq) {
        launch({
            val json = GsonUtils.toJson(createUserReq)
            val body = JsonBody.createJsonRequestBody(json)
            RetrofitClient.create(ApiService::class.java).createUser(body)

        }, userInfo, false)
    }

    /**
     * The response is typed as BaseResponse<String>, matching userSign.
     */
    fun queryUserSign(queryUserSignReq: QueryUserSignReq) {
        launch({
            val json = GsonUtils.toJson(queryUserSignReq)
            val body = JsonBody.createJsonRequestBody(json)
            RetrofitClient.create(ApiService::class.java).queryUserSign(body)

        }, userSign, false)
    }
}
