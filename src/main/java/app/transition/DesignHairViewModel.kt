/*
 * Requests a face-merge image for a photo and a hair image URL, parses the JSON reply, and reports
 * it through the inherited faceResult or errorMessage. processPhoto is the base-class entry point
 * and forwards the filter model's image URL to getAiFaceData, which runs the service call on the
 * IO dispatcher.
 */
package app.transition

import androidx.lifecycle.viewModelScope
import app.ai.AiImageService
import app.image.NetLog
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zallador.app_real.model.BaiDuFaceModel
import com.zallador.app_real.model.RealBaiDuBaseResponse
import com.zallador.app_real.model.RealPhotoFilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DesignHairViewModel :BaseViewModel() {

    fun getAiFaceData(filePath: String, hairUrl: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = AiImageService.mergeFace(filePath,hairUrl)
                    result?.let {
                        // The TypeToken subclass keeps the generic type arguments at runtime, so
                        // Gson can build the nested response model.
                        val baseResp = GsonUtils.fromJson<RealBaiDuBaseResponse<BaiDuFaceModel>>(it, AiFaceResponseType().type)
                        if (baseResp.error_code == 0) {
                            faceResult.postValue(baseResp)
                        } else {
                            errorMessage.postValue(baseResp.error_msg)
                        }
                        NetLog.errorLog(baseResp.toString())
                    }
                } catch (e: Exception) {
                    // Any exception, including a parse failure, ends in this fixed message. A null
                    // service result posts nothing at all.
                    errorMessage.postValue("生成失败")
                }
            }
        }
    }
    class AiFaceResponseType : TypeToken<RealBaiDuBaseResponse<BaiDuFaceModel>>()

    override fun processPhoto(filePath: String, info: RealPhotoFilterModel) {
        getAiFaceData(filePath, info.httpImgUrl!!)
    }

}
