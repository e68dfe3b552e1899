package com.zallador.app_real.model

/**
 * One painting style: preview image, label, and whether it is the chosen one.
 */
data class AiPaintingStyleModel(val resId: Int, val label: String, var selectedFlag: Boolean = false)
