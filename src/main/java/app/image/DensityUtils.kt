package app.image

import android.content.Context

object DensityUtils {
    /**
     * 将 dp 转换为 px
     * @param context 上下文
     * @param dp dp 值
     * @return 对应的 px 值
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px instead of 27.
        return (dp * density + 0.5f).toInt()
    }

    /** Screen width in px. */
    @JvmStatic
    fun screenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()
}
