package app.image

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object JsonBody {
    /**
     * 创建 JSON 请求体
     * @param value JSON 字符串
     * @return RequestBody
     */
    fun createJsonRequestBody(value: String): RequestBody =
        RequestBody.create("application/json".toMediaTypeOrNull(), value)
}
