/*
 * Converts between images and Base64 text: the raw bytes of a file, or a bitmap compressed to PNG,
 * become a Base64 string, and a Base64 string becomes a bitmap again. The three functions are
 * independent and keep no state, and each failure is printed and returned as null rather than
 * thrown.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException

object Base64ImageCodec {
    fun encodeFileToBase64(path: String?): String? {
        if (path.isNullOrEmpty()) {
            return null
        }

        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(path)
            // The buffer is sized by available() and filled by one read call, so the encoded text
            // covers whatever bytes that call returned.
            val buffer: ByteArray = ByteArray(fis.available())
            fis.read(buffer)
            return Base64.encodeToString(buffer, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    fun encodeBitmapToBase64(bitmap: Bitmap, quality: Int): String {
        val baos: ByteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos)
        val bytes: ByteArray = baos.toByteArray()
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun decodeBase64ToBitmap(string: String): Bitmap? {
        return try {
            val bytes: ByteArray = Base64.decode(string, Base64.DEFAULT)
            // decodeByteArray returns null, not an exception, for bytes that are not an image, so
            // null can also mean valid Base64 that holds no picture.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
