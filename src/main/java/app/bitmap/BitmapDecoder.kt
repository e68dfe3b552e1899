/*
 * Subclasses decode a source with the given options, and decodeSampled first reads only the
 * bounds, then decodes again with a power-of-two sample size.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

abstract class BitmapDecoder<T> {

    abstract fun decode(data: T, options: BitmapFactory.Options): Bitmap?

    fun decodeSampled(data: T, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options().apply {
            // With a zero or negative requested size, one full RGB_565 decode is returned
            // unscaled.
            inJustDecodeBounds = reqWidth >0 && reqHeight > 0
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val bitmap = decode(data, options)
        return if (options.inJustDecodeBounds) {
            options.inSampleSize = InSampleSizeCalculator.calculate(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            decode(data, options)
        } else {
            bitmap
        }
    }
}
