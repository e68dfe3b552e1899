/*
 * View model that sends a cancel request and exposes the reply through cancelInfoLiveData.
 * cancelRight turns the request into a JSON request body and hands the API call to the inherited
 * launch, together with that LiveData and a false flag.
 */
package com.zallador.app_real.model

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.jalrabex.task.api.models.BindUserWechatReq
import com.zallador.common.api.base.BaseResponse
import app.image.JsonBody
import com.zallador.common.api.RetrofitClient
import okhttp3.RequestBody
import com.zallador.common.api.ApiService

class RealMineViewModel : BaseViewModel() {

    val cancelInfoLiveData: MutableLiveData<BaseResponse<Boolean>> =
        MutableLiveData<BaseResponse<Boolean>>()
    fun cancelRight(cancelRightReq: BindUserWechatReq) {

        launch(
            {
                // Gson serialization of the request object supplies the JSON text for the body.
                val json = GsonUtils.toJson(cancelRightReq)
                val jsonToBody: RequestBody = JsonBody.createJsonRequestBody(json)

                val apiService =
                    RetrofitClient.create(
                        ApiService::class.java
                    )
                apiService.cancelRight(jsonToBody)

            },
            cancelInfoLiveData,
            false
        )

    }
}
