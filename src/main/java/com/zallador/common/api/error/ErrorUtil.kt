package com.zallador.common.api.error

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException

/**
 * Codes 1001, 1002 and -1 belong to the app, not HTTP. For example, a 500 answer gives
 * ErrorResult(500, "服务器错误(500)").
 */
object ErrorUtil {
    /** Maps a request failure to the error shown by the view models. */
    fun getError(e: Throwable): ErrorResult = when (e) {
        is HttpException -> ErrorResult(e.code(), "服务器错误(${e.code()})")
        is JsonParseException -> ErrorResult(1001, "数据解析错误")
        is IOException -> ErrorResult(1002, "网络异常，请检查网络设置")
        else -> ErrorResult(-1, e.message ?: "未知错误")
    }
}
