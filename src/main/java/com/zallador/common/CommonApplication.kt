/*
 * Application subclass that installs MultiDex and registers itself with app-wide holders in
 * attachBaseContext, then in onCreate publishes itself through the companion, initialises the
 * utility library and builds the app configuration. It also serves as the CameraX configuration
 * provider, so camera work runs on the IO dispatcher's executor.
 */
package com.zallador.common

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.multidex.MultiDex
import app.common.core.ApplicationHolder
import app.config.AppConfig
import app.config.AppConfigBuilder
import app.config.ServerUrlConfig
import app.image.AppInitializer
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlin.properties.Delegates

open class CommonApplication : Application(), CameraXConfig.Provider {

    fun setAppConfig(appConfig: AppConfigBuilder) {
        this.appConfig = appConfig
    }

    companion object {
        /**
         * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException;
         * only this class can set it.
         */
        var context: Context by Delegates.notNull()
            private set
        var instance: CommonApplication by Delegates.notNull()

        val TAG: String = "CommonApplication"
    }

    /**
     * Reading this before initConfig runs in onCreate throws, since it is lateinit.
     */
    open lateinit var appConfig: AppConfig

    /**
     * 初始化配置文件
     */
    private fun initConfig() {

        val builder = AppConfigBuilder()
        // The builder is stored as appConfig before it is configured, and the chain's return value
        // is discarded.
        setAppConfig(builder)
        builder
            .setDebug(BuildConfig.DEBUG)
            .setServerUrlConfig(ServerUrlConfig(!BuildConfig.DEBUG))
            .setBuildType(BuildConfig.BUILD_TYPE)

    }

    /**
     * 此方法只在启动后被调用一次，先于onCreate()方法
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Needs the base context attached by the super call just above.
        MultiDex.install(this)
        AppInitializer.getInstance().attach(this)
        ApplicationHolder.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        instance = this
        Utils.init(this)

        initConfig()

    }

    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setCameraExecutor(Dispatchers.IO.asExecutor())
            .setMinimumLoggingLevel(Log.ERROR)
            .build()
    }
}
