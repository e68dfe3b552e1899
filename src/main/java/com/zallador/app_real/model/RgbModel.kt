/*
 * Mutable data holder for three Long values r, g and b, compared by value.
 */
package com.zallador.app_real.model

data class RgbModel(var r: Long, var g: Long, var b: Long)
