package app.ai

import age.AgeInfo
import app.age.AgeResult
import com.blankj.utilcode.util.GsonUtils
import com.zallador.common.api.ApiService

/** The backend's age change: the photo turned to the given age. Blocking. */
object AgeChangeService {
    /**
     * Null when nothing came back. Network and JSON errors are thrown to the caller, unlike in
     * generateImageFromText.
     */
    fun changeAge(filePath: String, ageInfo: AgeInfo): AgeResult? =
        AiImageService.post(ApiService::changeAge, "image" to AiImageService.image(filePath), "age" to ageInfo.Age)
            ?.let { GsonUtils.fromJson(it, AgeResult::class.java) }
}
