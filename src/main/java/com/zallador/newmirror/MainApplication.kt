package com.zallador.newmirror

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zallador.common.CommonApplication

class MainApplication : CommonApplication() {

    /**
     * Registers the app with WeChat, for sign-in; called once the user has agreed to the privacy
     * policy.
     */
    fun initWxApi() {
        // The third argument, true, asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        wxApi.registerApp(WX_APP_ID)
    }

    companion object {
        const val WX_APP_ID = "YOUR_WX_APP_ID"

        val context: Context
            get() = CommonApplication.context

        /**
         * Reading this before initWxApi throws UninitializedPropertyAccessException.
         */
        lateinit var wxApi: IWXAPI
            private set
    }
}
