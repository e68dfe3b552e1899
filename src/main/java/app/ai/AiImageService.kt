/*
 * Sends each AI image request as one JSON object built from name-value pairs, through a chosen
 * method of the shared Retrofit API, and hands back the answer body as text. Images travel as the
 * Base64 of the file's bytes. The two painting calls parse that JSON themselves and report through
 * callbacks, turning any thrown error into a fixed failure text.
 */
package app.ai

import app.image.JsonBody
import com.blankj.utilcode.util.GsonUtils
import com.zallador.app_real.model.QueryVilgAiModel
import com.zallador.app_real.model.VilgAiModel
import com.zallador.common.api.ApiService
import com.zallador.common.api.RetrofitClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.util.Base64

/**
 * The AI image calls of the backend. Blocking: callers run them on the IO dispatcher. Each answer
 * is the service's raw JSON (error_code / error_msg on failure), or null when nothing came back.
 */
object AiImageService {

    /**
     * call is an extension on ApiService, so a reference such as ApiService::mergeFace is applied
     * to RetrofitClient.api; the pairs become one JSON object, e.g. ("taskId" to 7) gives
     * {"taskId":7}.
     */
    internal fun post(call: ApiService.(RequestBody) -> Call<ResponseBody>, vararg fields: Pair<String, Any?>): String? {
        val response = RetrofitClient.api.call(JsonBody.createJsonRequestBody(GsonUtils.toJson(mapOf(*fields)))).execute()
        // A non-2xx answer carries an error body instead of a body, so the backend's error JSON
        // still reaches the caller; null only when neither is present.
        return (response.body() ?: response.errorBody())?.string()
    }

    internal fun image(filePath: String?): String =
        Base64.getEncoder().encodeToString(File(filePath ?: "").readBytes())

    fun mergeFace(filePath: String, templateUrl: String): String? =
        post(ApiService::mergeFace, "image" to image(filePath), "template" to templateUrl)

    fun toCartoonFace(filePath: String?): String? = post(ApiService::cartoonFace, "image" to image(filePath))

    fun segmentBody(filePath: String?): String? = post(ApiService::segmentBody, "image" to image(filePath))

    fun generateImageFromText(text: String, style: String, onSuccess: (Int) -> Unit, onFail: (String) -> Unit) {
        try {
            val json = post(ApiService::createPainting, "text" to text, "style" to style)
            val taskId = GsonUtils.fromJson(json, VilgAiModel::class.java)?.data?.taskId
            // A missing data or taskId is reported with the backend's error_msg.
            if (taskId != null) onSuccess(taskId) else onFail(errorText(json))
        } catch (e: Exception) {
            onFail("生成失败")
        }
    }

    fun queryImageTask(taskId: Int, onSuccess: (QueryVilgAiModel) -> Unit, onFail: (String) -> Unit) {
        try {
            val json = post(ApiService::queryPainting, "taskId" to taskId)
            val model = GsonUtils.fromJson(json, QueryVilgAiModel::class.java)
            if (model?.data != null) onSuccess(model) else onFail(errorText(json))
        } catch (e: Exception) {
            onFail("生成失败")
        }
    }

    /**
     * A null answer, a missing key or a non-string error_msg all fall back to the fixed failure
     * text.
     */
    private fun errorText(json: String?): String =
        json?.let { GsonUtils.fromJson(it, Map::class.java)?.get("error_msg") as? String } ?: "生成失败"
}
