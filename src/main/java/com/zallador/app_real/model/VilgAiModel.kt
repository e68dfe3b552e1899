/*
 * Pairs a VilgAiResultModel under data with a Long log_id, both read-only.
 */
package com.zallador.app_real.model

data class VilgAiModel(
    val data:VilgAiResultModel,
    val log_id:Long
)
