/*
 * Runs suspend API calls and turns the response envelope or a thrown exception into a Result. Code
 * 0 yields Success, while other codes and exceptions yield Error with a message.
 */
package com.zallador.common.api.base

import app.image.NetLog
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeoutException

open class BaseRepository {

    private fun <T> handleException(e: Exception): Result<T> {
        // Cancellation is recognised only by message text, matched case-insensitively, and becomes
        // an Error whose exception has an empty message.
        if(e.message?.contains("StandaloneCoroutine was cancelled", ignoreCase = true) == true){
            return Result.Error(Exception(""))
        }
        return when {
            e.message?.lowercase(Locale.getDefault())?.contains("job was cancelled") == true -> {
                Result.Error(Exception(""))
            }
            // Connectivity and timeout failures share one fixed network-error message; any other
            // exception passes through unchanged.
            e is UnknownHostException || e is TimeoutException || e is SocketTimeoutException || e is ConnectException -> {
                Result.Error(Exception("网络异常，请检查网络设置"))
            }
            else -> {
                Result.Error(e)
            }
        }
    }

    suspend fun <T> call(block: suspend () -> BaseResponse<T>): Result<T> {
        return try {
            val response = block()
            if (response.code == 0) {
                Result.Success(response.data)
            } else {
                // For example, code 404 gives the fixed file-not-found text, while code 401 falls
                // through to the server's msg.
                val errorMessage = when (response.code ) {
                    500 -> "内部服务器错误 "
                    404 -> "无法找到文件"
                    403 -> "禁止访问"
                    400 -> "请求无效"
                    else -> response.msg
                }
                Result.Error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            // A null message is logged as the text "null".
            NetLog.errorLog(e.message.toString())
            handleException(e)
        }


    }
}
