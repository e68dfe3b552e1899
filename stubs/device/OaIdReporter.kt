// Stand-in for the OAID upload (its receiver is not known): logs the device id it would send.
package device

import android.content.Context
import app.image.NetLog

object OaIdReporter {

    fun report(context: Context, oaId: String) {
        NetLog.infoLog("OaIdReporter: $oaId")
    }
}
