/*
 * Mutable state of one photo filter option, with optional colour, age and remote image extras.
 */
package com.zallador.app_real.model

import age.AgeInfo

data class RealPhotoFilterModel(
    var index: Int,
    var code: Int,
    var img: Int,
    var text: String,
    var show: Boolean,
    var rgbModel: RgbModel? = null,
    var ageInfo: AgeInfo? = null,
    var httpImgUrl: String? = null
)
