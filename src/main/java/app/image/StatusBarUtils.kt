/*
 * Makes the window draw under a see-through status bar and switches its icon colour. Every
 * setTransparent variant ends in the same window setup; setTranslucent adds a tint on top, and the
 * light-mode variants flip a single system UI flag.
 */
package app.image

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Status bar helpers: the content is drawn under a transparent (or translucent) status bar, whose
 * icons are dark in light mode.
 */
object StatusBarUtils {
    /**
     * Black with alpha 0x33, i.e. 51 of 255, about 20% opacity.
     */
    private const val TRANSLUCENT = 0x33000000

    fun setTransparent(window: Window?) {
        window ?: return
        // The translucent flag would lay its own scrim and override statusBarColor, and the draw
        // flag is needed for statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Existing flags are kept; these add layout under the bar without resizing content when
        // bars change.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setTransparent(activity: Activity) = setTransparent(activity.window)

    fun setTransparentStatusBar(activity: Activity) = setTransparent(activity.window)

    fun immersive(activity: Activity) = setTransparent(activity.window)

    fun setTranslucent(activity: Activity) {
        setTransparent(activity.window)
        activity.window.statusBarColor = TRANSLUCENT
    }

    fun setLightMode(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light flag, leaving the fullscreen layout flags set above.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setLightStatusBar(activity: Activity, light: Boolean) = setLightMode(activity, light)

    fun setStatusBarLight(activity: Activity, light: Boolean) = setLightMode(activity, light)
}
