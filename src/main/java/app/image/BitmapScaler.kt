/*
 * Sizes bitmaps against a fixed 1900-pixel limit and against a width derived from the screen's
 * long-to-short ratio. scaleBitmap resamples a bitmap that is already in memory. decodeScaledFile
 * reads only the file's bounds first and then decodes it subsampled. Both use targetWidth and
 * maxSize when the caller passes no target.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils

object BitmapScaler {
    fun isLargeImage(filePath: String): Boolean {
        val sizes = ImageUtils.getSize(filePath)
        return sizes[0] >= maxSize || sizes[1] >= maxSize
    }

    val targetWidth: Int
        get() {
            val screenRatio: Double = ScreenRatio.getScreenRatio(ActivityUtils.getTopActivity() ?: Utils.getApp())
            // Example: a 1080x2340 screen gives a ratio of about 2.167, so the width is 1900 /
            // 2.167, truncated to 876.
            return (maxSize / screenRatio).toInt()
        }

    val maxSize: Int
        get() = 1900

    fun scaleBitmap(bm: Bitmap, targetWidth: Int? = null, targetHeight: Int? = null): Bitmap {
        val srcWidth = bm.width
        val srcHeight = bm.height
        // One uniform factor, the smaller of the two fits, keeps the aspect ratio: 4000x3000 with
        // the defaults 876 and 1900 gives min(0.219, 0.633) = 0.219, about 876x657.
        val scale: Float = ((targetWidth ?: this.targetWidth).toFloat() / srcWidth)
            .coerceAtMost((targetHeight ?: maxSize).toFloat() / srcHeight)
        val matrix: Matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(bm, 0, 0, srcWidth, srcHeight, matrix, false)
    }

    fun decodeScaledFile(path: String?, targetWidth: Int? = null, targetHeight: Int? = null): Bitmap? {
        val opts: BitmapFactory.Options = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)
        opts.inJustDecodeBounds = false
        opts.inSampleSize = ImageUtils.calculateInSampleSize(
            opts,
            targetWidth ?: this.targetWidth,
            targetHeight ?: maxSize
        )
        return BitmapFactory.decodeFile(path, opts)
    }
}
