/*
 * Immutable data holder whose only field is an Int taskId.
 */
package com.zallador.app_real.model

data class VilgAiResultModel(
    val taskId:Int
)
