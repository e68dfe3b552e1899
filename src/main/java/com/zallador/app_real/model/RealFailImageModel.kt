package com.zallador.app_real.model

import androidx.annotation.Keep as ZlbUAn
import java.io.Serializable

/**
 * Serializable so the list can travel in a Bundle or Intent; null means no list.
 */
@ZlbUAn
data class RealFailImageModel(
    var imgList: List<String>? = null
):Serializable
