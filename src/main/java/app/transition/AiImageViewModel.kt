package app.transition

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ai.AiImageService
import app.image.NetLog
import app.media.PortraitComposer
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.zallador.app_real.model.BaiDuCommonModel
import com.zallador.app_real.model.BaiduCartoonFaceModel
import com.zallador.app_real.model.BaiduChangeBgModel
import com.zallador.app_real.model.QueryVilgAiModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each request launches on viewModelScope, moves its service call to Dispatchers.IO and hands
 * results back through postValue, which may be called from that background thread; every failure
 * path ends on messageData, so observers get either a result LiveData or a message.
 */
class AiImageViewModel : BaseViewModel() {
    val messageData = MutableLiveData<String>()
    val commonResult = MutableLiveData<BaiDuCommonModel>()
    val cartoonFaceResult = MutableLiveData<BaiduCartoonFaceModel>()
    val bitmapResult = MutableLiveData<Bitmap>()
    /**
     * Holds the id reported by requestVilgAiTask; callers pass it to requestTaskData to fetch the
     * finished image into vilgAiResult.
     */
    val paintingTaskId = MutableLiveData<Int>()
    val vilgAiResult = MutableLiveData<QueryVilgAiModel>()

    /**
     * Both outcomes arrive through callbacks: success posts the query model to vilgAiResult and
     * failure posts the service's message text to messageData.
     */
    fun requestTaskData(taskId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AiImageService.queryImageTask(
                    taskId,
                    onSuccess = { vilgAiResult.postValue(it) },
                    onFail = { messageData.postValue(it) }
                )
            }
        }
    }

    fun requestVilgAiTask(text: String, style: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // onSuccess gets the painting task's id; the finished image is fetched separately
                // through requestTaskData.
                AiImageService.generateImageFromText(
                    text,
                    style,
                    onSuccess = { paintingTaskId.postValue(it) },
                    onFail = { messageData.postValue(it) }
                )
            }
        }
    }

    // 3: replace the background, 4: cartoon face
    fun requestChange(filePath: String, enterType: Int, imageUrl: String?) {
        when (enterType) {
            4 -> requestCartoonFaceData(filePath)
            // Background replacement needs a target image; with a null imageUrl, or any enterType
            // other than 3 or 4, the call does nothing.
            3 -> if (null != imageUrl) requestChangeBg(filePath, imageUrl)
        }
    }

    /**
     * A null result from toCartoonFace posts nothing at all, so observers see neither a result nor
     * a message in that case.
     */
    fun requestCartoonFaceData(filePath: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = AiImageService.toCartoonFace(filePath)
                    if (null != result) {
                        // The anonymous TypeToken subclass captures the full model type for Gson
                        // to deserialize the raw response string.
                        val type: Type = object : TypeToken<BaiduCartoonFaceModel>() {}.type
                        val baiduCartoonFaceModel: BaiduCartoonFaceModel =
                            GsonUtils.fromJson(result, type)
                        // A response without image data counts as failure and its error_msg is
                        // forwarded; a missing error_msg is posted as an empty string.
                        if (baiduCartoonFaceModel.image.isNullOrEmpty()) {
                            messageData.postValue(baiduCartoonFaceModel.error_msg ?: "")
                        } else {
                            cartoonFaceResult.postValue(baiduCartoonFaceModel)
                        }
                        // Runs after either branch, so every parsed response is logged.
                        NetLog.errorLog(baiduCartoonFaceModel.toString())
                    }
                } catch (ignored: Exception) {
                    messageData.postValue("生成失败")
                }
            }
        }
    }

    fun requestChangeBg(filePath: String?, imageUrl: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // As with the cartoon path, a null response posts nothing to either LiveData.
                    val result = AiImageService.segmentBody(filePath)
                    if (null != result) {
                        val type: Type = object : TypeToken<BaiduChangeBgModel>() {}.type
                        val info = GsonUtils.fromJson<BaiduChangeBgModel>(result, type)
                        // Compositing needs the segmented foreground; a null model or an empty
                        // foreground falls through to the failure message.
                        if (null != info?.foreground && info.foreground.isNotEmpty()) {
                            // A null imageUrl is passed on as an empty string; requestChange never
                            // reaches this point with a null URL, but direct callers can.
                            val bitmap = PortraitComposer.downloadAndComposite(imageUrl ?: "", info)
                            // A null bitmap from compositing is reported with the same failure
                            // text as a missing foreground.
                            if (bitmap != null) {
                                bitmapResult.postValue(bitmap)
                            } else {
                                messageData.postValue("生成失败")
                            }
                        } else {
                            messageData.postValue("生成失败")
                        }
                        NetLog.errorLog(info.toString())
                    }
                } catch (ignored: Exception) {
                    messageData.postValue("生成失败")
                }
            }
        }
    }
}
