/*
 * Writes log lines only when the configured flavor equals the preview flavor string, and checks
 * the flavor again on every call through AppComponents. The network methods log under HTTP_TAG and
 * the rest under TAG; a null message is written as the text null.
 */
package app.image

import android.util.Log

/**
 * @description 网络与业务日志工具类
 * 仅在 newMirror_preview 渠道输出。
 */
object NetLog {
    private const val TAG = "qq_log"
    private const val HTTP_TAG = "qq_net"

    /**
     * 检查是否应该输出日志
     * 仅在 newMirror_preview 渠道输出日志，其他渠道不输出
     */
    private val shouldLog: Boolean
        get() = AppComponents.appComponent.getFlavor() == "newMirror_preview"

    fun debugNet(msg: String?) {
        if (shouldLog) Log.d(HTTP_TAG, "$msg")
    }

    fun infoNet(msg: String?) {
        if (shouldLog) Log.i(HTTP_TAG, "$msg")
    }

    fun warnNet(msg: String?) {
        if (shouldLog) Log.w(HTTP_TAG, "$msg")
    }

    fun infoLog(msg: String?) {
        if (shouldLog) Log.i(TAG, "$msg")
    }

    fun errorLog(msg: String?) {
        if (shouldLog) Log.e(TAG, "$msg")
    }
}
