/*
 * Decodes an image file at a reduced sample size chosen from the requested width and height.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ImageUtils

/**
 * 先仅取 Bounds，再按采样率解码，防 OOM
 */
object BitmapDecoder {


    fun decodeScaled(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, which the
        // sample-size calculation below reads.
        BitmapFactory.decodeFile(path, opt)
        opt.inJustDecodeBounds = false
        opt.inSampleSize = ImageUtils.calculateInSampleSize(opt, reqWidth, reqHeight)
        return BitmapFactory.decodeFile(path, opt)
    }
}
