/*
 * Sends a photo and an image URL to AiImageService.mergeFace on the IO dispatcher, parses the
 * returned JSON into a face response with Gson, and reports through the inherited LiveData. An
 * error_code of 0 posts the response to faceResult, and any other code posts error_msg to
 * errorMessage. Any exception thrown in the block posts a fixed failure string.
 */
package app.transition

import androidx.lifecycle.viewModelScope

import app.ai.AiImageService
import app.image.NetLog

import com.blankj.utilcode.util.GsonUtils
import com.zallador.app_real.model.BaiDuFaceModel
import com.zallador.app_real.model.RealBaiDuBaseResponse
import com.zallador.app_real.model.RealPhotoFilterModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FaceViewModel : BaseViewModel() {

    fun generateFace(filePath: String, httpImgUrl: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = AiImageService.mergeFace(filePath, httpImgUrl)
                    // A null reply posts nothing, leaving observers without a result or an error.
                    if (json != null) {
                        val baseResponse: RealBaiDuBaseResponse<BaiDuFaceModel> =
                            GsonUtils.fromJson<RealBaiDuBaseResponse<BaiDuFaceModel>>(
                                json,
                                FaceResponseType().type
                            )
                        if (baseResponse.error_code == 0) {
                            faceResult.postValue(baseResponse)
                        } else {
                            errorMessage.postValue(baseResponse.error_msg)
                        }
                        // Logged on both outcomes, after the value is posted.
                        NetLog.errorLog(baseResponse.toString())
                    }
                } catch (e: Exception) {
                    errorMessage.postValue("生成失败")
                }
            }

        }
    }

    override fun processPhoto(filePath: String, info: RealPhotoFilterModel) {
        generateFace(filePath, info.httpImgUrl!!)
    }

}
