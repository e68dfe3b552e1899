/*
 * Sealed with exactly two subclasses, so a when over it can be exhaustive.
 */
package com.zallador.common.api.base

// 请求结果的封装：成功时携带数据，失败时携带异常
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error<out T>(val exception: Exception) : Result<T>()
}
