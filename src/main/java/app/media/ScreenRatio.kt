/*
 * Chooses the CameraX AspectRatio constant whose ratio is closest to the display's
 * long-side-to-short-side ratio.
 */
package app.media

import android.content.Context
import androidx.camera.core.AspectRatio

/**
 * 判断屏幕宽高比更接近 4:3（返回 0）还是 16:9（返回 1）
 */
object ScreenRatio {
    var ratio4to3 = 4/3.0
    var ratio16to9 = 16/9.0
    fun getScreenRatioType(context: Context): Int {
        val x = context.resources.displayMetrics.widthPixels
        val y = context.resources.displayMetrics.heightPixels
        // Dividing the long side by the short side makes orientation irrelevant: 2400x1080 gives
        // about 2.22, which is nearer 16/9 than 4/3.
        val ratio = x.coerceAtLeast(y) * 1.0 / x.coerceAtMost(y)
        // A ratio exactly midway between the two picks 4:3.
        return if (Math.abs(ratio - ratio4to3) <= Math.abs(ratio - ratio16to9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }
}
