package app.image

import android.app.Application

/**
 * First step of the process start: opens the key-value store on the application context.
 */
class AppInitializer private constructor() {

    /**
     * Must run before any AppConfig read or write, including AnalyticsTracker.distinctId.
     */
    fun attach(application: Application) {
        AppConfig.init(application)
    }

    companion object {
        private val INSTANCE = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = INSTANCE
    }
}
