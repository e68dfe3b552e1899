/*
 * Measures the display's shape as long side over short side and compares it with the 4:3 and 16:9
 * constants, reporting the nearer one as a CameraX AspectRatio value.
 */
package app.image

import android.content.Context
import androidx.camera.core.AspectRatio
import kotlin.math.abs

object ScreenRatio {
    @JvmField
    var RATIO_4_3: Double = 1.3333333333333333

    @JvmField
    var RATIO_16_9: Double = 1.7777777777777777

    fun getScreenRatio(context: Context): Double {
        val widthPixels: Int = context.getResources().getDisplayMetrics().widthPixels
        val heightPixels: Int = context.getResources().getDisplayMetrics().heightPixels

        // Dividing the longer side by the shorter makes the result at least 1 and the same in
        // portrait and landscape.
        return (widthPixels.coerceAtLeast(heightPixels) * 1.0) / widthPixels.coerceAtMost(heightPixels)
    }

    /**
     * @return 0 表示 4:3, 1 表示 16:9
     */
    fun getClosestRatioIndex(context: Context): Int {
        val widthPixels: Int = context.getResources().getDisplayMetrics().widthPixels
        val heightPixels: Int = context.getResources().getDisplayMetrics().heightPixels

        val current =
            (widthPixels.coerceAtLeast(heightPixels) * 1.0) / widthPixels.coerceAtMost(heightPixels)

        val diff4_3 = abs(current - RATIO_4_3)
        val diff16_9 = abs(current - RATIO_16_9)

        // Example: 2340x1080 gives 2.167, which is 0.833 from 4:3 and 0.389 from 16:9, so the
        // result is 16:9; an exact tie picks 4:3.
        return if (diff4_3 <= diff16_9) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }
}
