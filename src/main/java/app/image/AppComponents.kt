/*
 * Exposes the app config and its server URL config, re-read on each access; serverConfig throws if
 * that config is null.
 */
package app.image

import app.config.AppConfig
import app.config.ServerUrlConfig
import com.zallador.common.CommonApplication

object AppComponents {
    val appComponent: AppConfig
        get() = CommonApplication.instance.appConfig

    val serverConfig: ServerUrlConfig
        get() = appComponent.getServerUrlConfig()!!
}
