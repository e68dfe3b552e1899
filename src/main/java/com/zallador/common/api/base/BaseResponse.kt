/*
 * Response envelope; BaseRepository.call treats code 0 as success and unwraps data.
 */
package com.zallador.common.api.base

data class BaseResponse<T>(

	var code: Int,
    var msg: String,

	var data: T,
	var succ: Boolean

)
