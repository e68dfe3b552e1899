/*
 * Composites a segmented person foreground onto a copy of the original photo. composite draws the
 * original into a new ARGB_8888 bitmap, decodes the Base64 foreground from the model, then scales
 * it and centers it. downloadAndComposite first fetches the original over HTTP. Missing data, an
 * empty person list or a zero-sized foreground gives null instead of an image.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import app.image.Base64ImageCodec
import com.zallador.app_real.model.BaiduChangeBgModel
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object PortraitComposer {


    fun composite(bp: Bitmap, changeBg: BaiduChangeBgModel): Bitmap? {
        val personList = changeBg.person_info
        if (changeBg.foreground == null || personList == null || personList.isEmpty()) {
            return null
        }
        // The output always has the original's size. A scaled foreground larger than that is drawn
        // at negative offsets and cropped.
        val bitmap = Bitmap.createBitmap(bp.width, bp.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bp, 0f, 0f, null)
        val foreground = Base64ImageCodec.decodeBase64ToBitmap(changeBg.foreground)
        if (foreground == null || foreground.width == 0 || foreground.height == 0) {
            return null
        }

        // 如果有多个人，图片是将检测到的人全部显示出来了，需要整个缩放
        // 如果只有一个人，就使用那个人的宽高来计算缩放比例
        val scale: Float
        if (personList.size > 1) {
            // A 1000px width over a 400px foreground gives 2.5.
            val wScale = bp.width * 1f / foreground.width
            val hScale = bp.height * 1f / foreground.height
            // Example: a 1000x800 original and a 400x400 foreground give ratios of 2.5 and 2.0, so
            // scale is 2.0. That yields an 800x800 foreground drawn at (100, 0).
            scale = wScale.coerceAtMost(hScale)
        } else {
            val wScale = bp.width / personList[0].width
            val hScale = bp.height / personList[0].height
            // With a single person, the smaller ratio of the original to the first person's box is
            // reduced by 0.3, which shrinks the foreground further.
            scale = (wScale.coerceAtMost(hScale) - 0.3f).toFloat()
        }

        val scaledForeground = scaleBitmap(foreground, scale) ?: return null
        val wDraw = (bp.width - scaledForeground.width) * 1.0f
        val hDraw = (bp.height - scaledForeground.height) * 1.0f
        canvas.drawBitmap(scaledForeground, wDraw / 2, hDraw / 2, null)
        canvas.save()
        canvas.restore()
        return bitmap
    }


    /**
     * Null or zero-sized input is returned unchanged; any other input becomes a filtered copy
     * scaled uniformly by the factor.
     */
    fun scaleBitmap(bitmap: Bitmap?, scale: Float): Bitmap? {
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * This blocks on network I/O. On Android's main thread the connection throws
     * NetworkOnMainThreadException, and the catch turns that into a null result.
     */
    fun downloadAndComposite(imageUrl: String, bgModel: BaiduChangeBgModel): Bitmap? {
        var bitmap: Bitmap? = null
        val url: URL? = try {
            URL(imageUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            null
        }
        try {
            // A malformed URL leaves url null, and this cast then throws, which ends in null too.
            val urlConn = url?.openConnection() as HttpURLConnection
            urlConn.doInput = true
            urlConn.connect()
            val stream: InputStream = urlConn.inputStream
            // use closes the stream after decoding, even when decoding throws.
            val bmp = stream.use { BitmapFactory.decodeStream(it) }
            bitmap = composite(bmp, bgModel)
        } catch (e: Exception) {
            // 下载失败时返回 null
        }
        return bitmap
    }
}
