package app.config

/**
 * Read-only view of app settings; AppConfigBuilder supplies the values.
 */
interface AppConfig {

    fun getServerUrlConfig(): ServerUrlConfig?

    fun isDebug(): Boolean

    fun getFlavor(): String?
}
