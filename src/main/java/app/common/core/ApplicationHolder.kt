package app.common.core

import android.app.Application

/**
 * Holds the process's Application from attachBaseContext on, for code that has no Context.
 */
object ApplicationHolder {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    /**
     * Throws UninitializedPropertyAccessException if called before init.
     */
    fun getApplication(): Application = application
}
