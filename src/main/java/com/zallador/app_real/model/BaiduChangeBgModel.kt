package com.zallador.app_real.model

/**
 * Body segmentation result: the cut-out foreground (Base64) and one box per person found.
 */
data class BaiduChangeBgModel(
    val foreground: String? = null,
    val person_info: List<PersonInfo>? = null
) {
    data class PersonInfo(val width: Double, val height: Double, val top: Double = 0.0, val left: Double = 0.0)
}
