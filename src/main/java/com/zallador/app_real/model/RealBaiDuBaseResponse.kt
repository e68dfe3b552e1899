/*
 * Generic envelope pairing a reassignable result of type T with error code, message and log id.
 */
package com.zallador.app_real.model

import androidx.annotation.Keep

@Keep
data class RealBaiDuBaseResponse<T>(
    val error_code: Int,
    val error_msg: String,
    val log_id: Long,
    val timestamp: Long,
    var result: T
)
