package app.config

/**
 * Read-only view of app settings; AppConfigBuilder supplies the values.
 */
interface AppConfig {

    fun getServerUrlConfig(): ServerUrlConfig?

    fun isDebug(): Boolean

    fun getFlavor(): String?

    /**
     * Whether this user gets the mirror app (no paid attribution, so "isGenuine" is not set).
     */
    fun isMirrorOn(): Boolean = !app.image.AppConfig.getInstance().getBoolean("isGenuine")
}
