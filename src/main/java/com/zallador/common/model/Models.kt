/*
 * Plain holders that Gson fills from backend JSON, or writes to it, matching by property name. The
 * types whose names end in Req are requests that callers build; the others are parsed from
 * answers.
 */
package com.zallador.common.model

// The backend's request and answer models (JSON field names are the property names).

class UserInfoModel(
    var userId: String,
    var name: String,
    var oaId: String,
    var appCode: String,
    private var member: String,
    var invalidTime: String?,
    var memberType: Int
) {
    /** "1" when the user holds a paid VIP order. */
    fun isMember(): String = member
}

data class ConfigModel(val profileKey: String, val profileValue: String)

data class ConfigModelReq(val appCode: String, val profileKey: String)

data class CreateUserReq(
    val appCode: String,
    val oaId: String,
    val channel: String,
    val device: String,
    val os: String,
    val appVersion: String,
    val remark: String,
    val encryptOaid: String,
    val androidId: String,
    val strategy: String
)

data class QueryUserSignReq(val appCode: String, val userId: String)

/**
 * Every field is nullable, so an order missing any JSON key still parses. realTotalFee is an Int,
 * so its JSON value must be a whole number.
 */
data class BoughtOrderModel(
    val payOrderId: String?,
    val payChannel: String?,
    val realTotalFee: Int?,
    val payedTime: String?,
    val refundStatus: String?
)

/**
 * Backticks let the JSON key package, a Kotlin keyword, serve as the property name.
 */
class WeChatPay(
    val appId: String,
    val partnerid: String,
    val prepayid: String,
    val `package`: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
)

class PayOrderInfo(val payOrderId: String, val payStr: String, val payParam: WeChatPay)

class PayConfigModel(val url_a: String?, val url_b: String?)

class ReYunBean(val info: Info) {
    class Info(val result: String)
}

class AlipayResultInfo(val sub_msg: String?)

class PayResultEvent(val errCode: Int)
