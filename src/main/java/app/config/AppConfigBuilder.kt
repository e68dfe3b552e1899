/*
 * Mutable AppConfig filled through chained setters, each of which returns the same instance. The
 * getters read back whatever was last set, with an empty string or false as defaults.
 */
package app.config

class AppConfigBuilder : AppConfig {

    /**
     * Because this is lateinit, calling getServerUrlConfig before setServerUrlConfig throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serverUrlConfig: ServerUrlConfig
    override fun getServerUrlConfig(): ServerUrlConfig {
        return serverUrlConfig
    }

    fun setServerUrlConfig(serverUrlConfig: ServerUrlConfig): AppConfigBuilder {
        this.serverUrlConfig = serverUrlConfig
        return this
    }

    private var _buildType = ""

    fun setBuildType(buildType: String): AppConfigBuilder {
        _buildType = buildType
        return this
    }


    private var _debug = false
    override fun isDebug(): Boolean {
        return _debug
    }

    fun setDebug(debug: Boolean): AppConfigBuilder {
        _debug = debug
        return this
    }


    private var _flavor = ""
    override fun getFlavor(): String {
        return _flavor
    }

    fun setFlavor(flavor: String): AppConfigBuilder {
        _flavor = flavor
        return this
    }
}
