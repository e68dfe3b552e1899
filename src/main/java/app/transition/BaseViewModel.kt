/*
 * Shared base for the photo-processing view models, giving subclasses the same LiveData channels
 * for results and errors and one processPhoto entry point that each subclass maps to its own
 * request.
 */
package app.transition

import androidx.lifecycle.MutableLiveData

import app.age.AgeResult

import com.zallador.app_real.model.BaiDuFaceModel
import com.zallador.app_real.model.RealBaiDuBaseResponse
import com.zallador.app_real.model.RealPhotoFilterModel

abstract class BaseViewModel : app.ui.base.BaseViewModel() {

    var errorMessage = MutableLiveData<String>()

    var ageResult = MutableLiveData<AgeResult>()

    var faceResult = MutableLiveData<RealBaiDuBaseResponse<BaiDuFaceModel>>()

    var faceError = MutableLiveData<RealBaiDuBaseResponse<BaiDuFaceModel>>()

    abstract fun processPhoto(filePath: String, info: RealPhotoFilterModel)

}
