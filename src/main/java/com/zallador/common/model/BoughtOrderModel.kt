package com.zallador.common.model

/**
 * One bought order: realTotalFee in cents, payChannel "alipay"/"weixin", refundStatus "S"/"W".
 */
data class BoughtOrderModel(
    val payOrderId: String? = null,
    val payChannel: String? = null,
    val realTotalFee: Long? = null,
    val payedTime: String? = null,
    val refundStatus: String? = null
)
