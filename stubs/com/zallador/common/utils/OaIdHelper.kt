// Stand-in for the OAID helper over the MSA device-id SDK (not served): this machine has no OAID
// provider, so the device ids are reported as empty, as the SDK does when none is available.
package com.zallador.common.utils

import android.app.Activity

class OaIdHelper(private val callback: (String) -> Unit, private val activity: Activity) {

    fun getDeviceIds() {
        callback("")
    }
}
