package com.zallador.app_real.model

// Answers of the AI image calls (JSON field names as the service writes them).

data class BaiDuFaceModel(val merge_image: String)

data class BaiDuCommonModel(val image: String)

/**
 * Both fields are nullable, so an answer may carry an image, an error message, or neither.
 */
data class BaiduCartoonFaceModel(val image: String?, val error_msg: String?)

data class BaiduPersonInfo(val width: Double, val height: Double, val left: Double, val top: Double, val score: Double)

/**
 * The foreground and the person list may each be absent from the answer.
 */
data class BaiduChangeBgModel(val foreground: String?, val person_info: List<BaiduPersonInfo>?)

data class QueryVilgAiModel(val data: QueryVilgAiResultModel, val log_id: Long)

data class ImgUrl(val image: String)
