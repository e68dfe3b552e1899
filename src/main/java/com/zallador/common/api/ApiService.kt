/*
 * Declares the backend's POST endpoints for Retrofit, each path relative to the base URL that
 * RetrofitClient sets. Account, config and order calls are suspend functions, and the Gson
 * converter parses their answers into the BaseResponse envelope. The AI calls return the unparsed
 * body in a Call that the caller must run. The task calls take typed request objects, which Gson
 * writes out as the JSON body.
 */
package com.zallador.common.api

import com.jalrabex.task.api.models.AddGold
import com.jalrabex.task.api.models.AddGoldResult
import com.jalrabex.task.api.models.BindUserWechatReq
import com.jalrabex.task.api.models.Config
import com.jalrabex.task.api.models.Initiate
import com.jalrabex.task.api.models.QueryConfigReq
import com.jalrabex.task.api.models.QueryConfigRes
import com.jalrabex.task.api.models.QueryNewAwardByUser
import com.jalrabex.task.api.models.QueryUserTaskListReq
import com.zallador.common.api.base.BaseResponse
import com.zallador.common.model.BoughtOrderModel
import com.zallador.common.model.ConfigModel
import com.zallador.common.model.PayOrderInfo
import com.zallador.common.model.UserInfoModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's one backend service: account, config and orders (JSON bodies, BaseResponse envelope),
 * the AI image calls (raw JSON answers) and the gold-task calls (flat bodies, blocking Calls).
 */
interface ApiService {
    /**
     * A suspend call whose HTTP status is not 2xx throws HttpException instead of returning, so
     * callers catch it and map it with ErrorUtil.
     */
    @POST("api/config/get")
    suspend fun getConfig(@Body body: RequestBody): BaseResponse<ConfigModel>

    @POST("api/user/createOrQuery")
    suspend fun createUser(@Body body: RequestBody): BaseResponse<UserInfoModel>

    @POST("api/user/sign")
    suspend fun queryUserSign(@Body body: RequestBody): BaseResponse<String>

    @POST("api/order/bought")
    suspend fun fetchOrders(@Body body: RequestBody): BaseResponse<List<BoughtOrderModel>>

    @POST("api/order/create")
    suspend fun createPayOrder(@Body body: RequestBody): BaseResponse<PayOrderInfo>

    /**
     * Any? accepts a data field that is null or of any shape.
     */
    @POST("api/order/failed")
    suspend fun sendOrderFailed(@Body body: RequestBody): BaseResponse<Any?>

    @POST("api/user/cancelRight")
    suspend fun cancelRight(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * ResponseBody bypasses the Gson converter, so the caller runs the Call with execute or
     * enqueue, reads the JSON itself and must close the body.
     */
    @POST("ai/age")
    fun changeAge(@Body body: RequestBody): Call<ResponseBody>

    @POST("ai/merge")
    fun mergeFace(@Body body: RequestBody): Call<ResponseBody>

    @POST("ai/cartoon")
    fun cartoonFace(@Body body: RequestBody): Call<ResponseBody>

    @POST("ai/segment")
    fun segmentBody(@Body body: RequestBody): Call<ResponseBody>

    @POST("ai/paint/create")
    fun createPainting(@Body body: RequestBody): Call<ResponseBody>

    @POST("ai/paint/query")
    fun queryPainting(@Body body: RequestBody): Call<ResponseBody>

    @POST("task/newAward")
    fun queryNewAward(@Body req: QueryNewAwardByUser): Call<Config>

    @POST("task/config")
    fun queryConfig(@Body req: QueryConfigReq): Call<QueryConfigRes>

    /**
     * With Call<Any>, Gson yields plain maps, lists, strings and doubles rather than a typed
     * model.
     */
    @POST("task/list")
    fun queryUserTaskList(@Body req: QueryUserTaskListReq): Call<Any>

    @POST("task/addGold")
    fun addGold(@Body req: AddGold): Call<AddGoldResult>

    @POST("task/bindWechat")
    fun bindUserWechat(@Body req: BindUserWechatReq): Call<Any>

    @POST("task/withdraw")
    fun initiate(@Body req: Initiate): Call<Any>
}
