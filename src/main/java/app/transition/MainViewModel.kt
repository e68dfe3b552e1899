/*
 * Holds the main screen's user and config requests. Each request method serializes its request
 * object to a JSON body with Gson and creates the ApiService through RetrofitClient. It then hands
 * that suspending call and the target LiveData to the inherited launch helper. userInfoState is a
 * separate flow that starts with an initial response.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import com.zallador.common.api.ApiService
import app.image.JsonBody
import com.zallador.common.api.RetrofitClient
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.zallador.common.api.base.BaseResponse
import com.zallador.common.model.ConfigModel
import com.zallador.common.model.ConfigModelReq
import com.zallador.common.model.CreateUserReq
import com.zallador.common.model.UserInfoModel
import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel : BaseViewModel() {
    
    // 用户信息结果LiveData
    val userInfoLiveData = MutableLiveData<BaseResponse<UserInfoModel>>()
    
    // 配置信息结果LiveData
    val configLiveData = MutableLiveData<BaseResponse<ConfigModel>>()
    
    // 通用操作结果LiveData
    val resultLiveData = MutableLiveData<BaseResponse<*>>()
    
    /**
     * 用户信息状态流
     */
    val userInfoState: MutableStateFlow<BaseResponse<UserInfoModel>>

    init {
        // A StateFlow needs an initial value, so it starts with a response carrying code 101 and a
        // user model whose string fields are empty and whose last field is 0.
        userInfoState = MutableStateFlow(
            BaseResponse(101, "", UserInfoModel("", "", "", "", "", "", 0), true)
        )
    }
    
    /**
     * 获取配置信息
     * @param configModelReq 配置信息请求
     */
    fun getConfigInfo(configModelReq: ConfigModelReq) {
        launch(
            block = {
                val body = JsonBody.createJsonRequestBody(GsonUtils.toJson(configModelReq))
                RetrofitClient.create(ApiService::class.java).getConfig(body)
            },
            liveData = configLiveData,
            false
        )
    }

    /**
     * 创建用户或查询用户信息
     * @param createUserReq 创建用户请求
     */
    fun createUserOrQuery(createUserReq: CreateUserReq) {
        // The response goes to userInfoLiveData, not to userInfoState.
        launch(
            block = {
                val body = JsonBody.createJsonRequestBody(GsonUtils.toJson(createUserReq))
                RetrofitClient.create(ApiService::class.java).createUser(body)
            },
            liveData = userInfoLiveData,
            false
        )
    }

}
