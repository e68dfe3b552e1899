/*
 * Serializable holder for an optional list of image strings, which is null by default.
 */
package com.zallador.app_real.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RealFailImageModel(
    var imgList: List<String>? = null
):Serializable
