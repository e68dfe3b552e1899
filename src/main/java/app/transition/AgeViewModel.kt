/*
 * Sends a photo and age settings to AgeChangeService on the IO dispatcher within the view model
 * scope, then reports through the inherited LiveData with postValue. A response with no error
 * message goes to ageResult, and a response with a message goes to errorMessage. Any exception
 * posts a fixed failure string.
 */
package app.transition

import androidx.lifecycle.viewModelScope

import age.AgeInfo
import app.ai.AgeChangeService
import app.image.NetLog

import com.zallador.app_real.model.RealPhotoFilterModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgeViewModel : BaseViewModel() {

    fun requestAge(filePath: String, ageInfo: AgeInfo) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AgeChangeService.changeAge(filePath, ageInfo)
                    // A null response posts nothing, so observers get neither a result nor an
                    // error.
                    if (response != null) {
                        if (response.errorMessage().isNullOrEmpty()) {
                            NetLog.errorLog("api成功")
                            ageResult.postValue(response)
                        } else {
                            NetLog.errorLog("api失败")
                            errorMessage.postValue(response.errorMessage())
                        }
                    }
                } catch (e: Exception) {
                    errorMessage.postValue("生成失败")
                }
            }
        }
    }

    override fun processPhoto(filePath: String, info: RealPhotoFilterModel) {
        requestAge(filePath, info.ageInfo!!)
    }

}
