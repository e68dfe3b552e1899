/*
 * Immutable holder for a queried task result: status, style, text, waiting value and image links.
 */
package com.zallador.app_real.model

import androidx.annotation.Keep

@Keep
data class QueryVilgAiResultModel(
    val createTime: String,
    val img: String,
    val imgUrls: ArrayList<ImgUrl>,
    val status: Int,
    val style: String,
    val taskId: Int,
    val text: String,
    val waiting: String
)
