/*
 * Saves pictures and videos to disk and registers them with the system media store. Bitmaps are
 * written as JPEG under picDir using time-stamped names from newImageFilePath, or they are saved
 * to the album on a worker thread. Existing files are copied to DCIM or inserted into MediaStore,
 * and the insertion path differs before and from Android 10. decodeAndCropToScreen builds its
 * result from getExifRotationMatrix and the display metrics. Callers get outcomes through success
 * and error callbacks, which carry fixed status texts or a file path, or through a Boolean return.
 */
package app.image

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MediaSaver {
    /**
     * Evaluated once, when the object is first used: the app's external files directory.
     */
    @JvmField
    var picDir: String? = Utils.getApp().getExternalFilesDir(null).toString() + "/pic"

    /**
     * Android 10 is API level 29 (Q), and insertMediaToGallery branches on this check.
     */
    fun isAndroid10OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun copyVideoToDcim(
        src: String,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) {
        try {
            // lastIndexOf keeps the leading slash, so the name looks like "/clip.mp4", and
            // File(parent, child) still resolves it inside DCIM.
            val displayName: String = src.substring(src.lastIndexOf("/"))
            val displayPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
            val dest: File = File(displayPath, displayName)
            // An existing file of the same name counts as success and is not overwritten, which
            // also keeps copyTo's no-overwrite default from throwing.
            if (dest.exists()) {
                success.invoke("视频已保存")
                return
            }
            File(src).copyTo(dest)
            success.invoke("保存成功")
        } catch (e: IOException) {
            e.printStackTrace()
            error.invoke("保存失败")
        }
    }

    /**
     * Returns false for an empty path, for a missing file on Android 10+, or for an exception on
     * that branch, and true otherwise, whether or not the insert produced a row. The pre-10 branch
     * has no catch, so its exceptions reach the caller.
     */
    fun insertMediaToGallery(context: Context, path: String?, isImage: Boolean): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }

        val file: File = File(path)
        if (isAndroid10OrLater()) {
            if (!file.exists()) return false

            try {
                if (isImage) {
                    // insertImage copies the image into the media store as a new entry, with the
                    // file name as its title, and the URI it returns is not used here.
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver, file.getAbsolutePath(),
                        file.getName(), null
                    )
                } else {
                    val values: ContentValues = ContentValues()
                    values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath())
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName())
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/*")
                    // The date columns on this branch are written in seconds, hence the division
                    // by 1000.
                    values.put(
                        MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() /
                                1000
                    )
                    values.put(
                        MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() /
                                1000
                    )
                    context.contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        } else {
            if (isImage) {
                val values: ContentValues = ContentValues()
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath())
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // On this branch DATE_TAKEN is stored as a string of epoch milliseconds.
                values.put(
                    MediaStore.Images.Media.DATE_TAKEN,
                    System.currentTimeMillis().toString() + ""
                )
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.getAbsolutePath())
                    )
                )
            } else {
                val resolver: ContentResolver = context.contentResolver
                // buildVideoValues receives epoch milliseconds here, so each date column it fills
                // holds milliseconds, not seconds.
                val values: ContentValues = buildVideoValues(
                    File(path),
                    System.currentTimeMillis()
                )
                val uri: Uri? = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                // If insert returned null, the broadcast is sent with a null data URI.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            }
        }
        return true
    }

    /**
     * Sets the title and display name to the file name, the MIME type, all three date columns to
     * the same timeMillis, the absolute path and the current file length. It does not check that
     * the file exists; for a missing file length() gives 0.
     */
    fun buildVideoValues(file: File, timeMillis: Long): ContentValues {
        val videoContentValues: ContentValues = ContentValues()
        videoContentValues.put(MediaStore.Video.Media.TITLE, file.getName())
        videoContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName())
        videoContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        videoContentValues.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis)
        videoContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis)
        videoContentValues.put(MediaStore.Video.Media.DATE_ADDED, timeMillis)
        videoContentValues.put(MediaStore.Video.Media.DATA, file.getAbsolutePath())
        videoContentValues.put(MediaStore.Video.Media.SIZE, file.length())
        return videoContentValues
    }

    /**
     * Returns the identity matrix when EXIF cannot be read or has no rotation tag, and any
     * orientation value other than the three rotations, mirrored ones included, also maps to 0
     * degrees.
     */
    fun getExifRotationMatrix(imgPath: String, flipHorizontal: Boolean): Matrix {
        val mat: Matrix = Matrix()
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(imgPath)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (exif == null) return mat

        val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
        val degree: Int = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        // The rotation is applied first and the mirror second, so the flip acts on the horizontal
        // axis of the image after it has been rotated.
        mat.postRotate(degree.toFloat())
        if (flipHorizontal) {
            mat.postScale(-1f, 1f)
        }
        return mat
    }

    /**
     * Ensures picDir exists, without checking the result of mkdirs, and returns a path inside it;
     * the file itself is not created here.
     */
    fun newImageFilePath(): String {
        val dir: File = File(picDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The file name has millisecond resolution, so two saves in the same second get two paths.
        return picDir + "/" + buildImageFileName()
    }

    fun saveImageToGallery(
        context: Context,
        filePath: String,
        onResult: (String) -> Unit
    ) {
        val file: File = File(filePath)
        if (!file.exists()) {
            // A missing file is reported through onResult rather than thrown, so callers receive
            // every outcome as one string.
            onResult.invoke("照片文件不存在")
            return
        }
        try {
            // insertImage reports a failed insert by returning null.
            val uri = MediaStore.Images.Media.insertImage(
                context.contentResolver, file.getAbsolutePath(),
                file.getName(), null
            )
            onResult.invoke(if (uri != null) "保存成功" else "保存失败")
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception's message goes to the callback as it is, and a null message becomes
            // the text "null".
            onResult.invoke(e.message.toString())
        }
    }

    /**
     * Produces "img_" followed by 17 digits, year through millisecond, formatted in the default
     * locale, then ".jpg".
     */
    fun buildImageFileName(): String {
        return "img_" + SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Date()) +
                ".jpg"
    }

    /**
     * Decodes at full resolution, applies the EXIF rotation and optional mirror, then crops to the
     * screen's height/width ratio. Returns null when the file cannot be decoded.
     */
    fun decodeAndCropToScreen(context: Context, imgPath: String, flipHorizontal: Boolean): Bitmap? {
        // A file that cannot be decoded returns null before any matrix work.
        val decoded = BitmapFactory.decodeFile(imgPath) ?: return null
        val matrix: Matrix = getExifRotationMatrix(imgPath, flipHorizontal)
        // Passing true as the filter argument smooths the transformed pixels, and for 90 and 270
        // degrees the result's width and height are swapped.
        val preBitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        NetLog.errorLog("width:" + preBitmap.getWidth() + "--->height:" + preBitmap.getHeight())

        var startHeight: Int = 0
        var currentHeight: Int = preBitmap.getHeight()
        val currentWidth: Int = preBitmap.getWidth()

        val imageRatio: Double = preBitmap.getHeight() * 1.0 / preBitmap.getWidth()
        // Unlike ScreenRatio.getScreenRatio, this is height over width, so it depends on the
        // current orientation.
        val screenRatio: Double = (context.getResources().getDisplayMetrics().heightPixels * 1.0) /
                context.getResources().getDisplayMetrics().widthPixels

        // Image taller than the screen: keep a vertically centred band with the screen's aspect
        if (imageRatio > screenRatio) {
            // Example: a 1000x3000 image (ratio 3.0) on a screen of ratio 2.1667 keeps a height of
            // 2166, starting at row (3000 - 2166) shr 1 = 417. An image that is not taller than
            // the screen is returned whole.
            currentHeight = (preBitmap.getWidth() * screenRatio).toInt()
            startHeight = (preBitmap.getHeight() - currentHeight) shr 1
        }

        return Bitmap.createBitmap(
            preBitmap,
            0,
            startHeight,
            currentWidth,
            currentHeight,
            null,
            true
        )
    }

    /**
     * Writes a quality-100 JPEG to a new picDir path and passes that path to success. If the file
     * cannot be created, it shows a toast and calls error; an IOException while writing calls
     * error with its message, or with empty text when there is no message.
     */
    fun saveBitmapAsJpeg(
        bitmap: Bitmap,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) {
        val filePath: String = newImageFilePath()
        if (!FileUtils.createOrExistsFile(filePath)) {
            ToastUtils.showShort("图片生成失败")
            error.invoke("图片生成失败")
            return
        }
        try {
            val fos: FileOutputStream = FileOutputStream(filePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            success.invoke(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            error.invoke(e.message ?: "")
        }
    }

    fun saveBitmapInBackground(
        bitmap: Bitmap,
        success: (String) -> Unit,
        error: (String) -> Unit
    ) {
        try {
            Thread {
                // save2Album runs on the new thread, and a null result means the save failed. Both
                // callbacks are invoked on that thread, not on the caller's thread.
                if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null) {
                    success.invoke("保存成功")
                } else {
                    error.invoke("保存失败")
                }
            }.start()
        } catch (e: IOException) {
            e.printStackTrace()
            error.invoke(e.message ?: "")
        }
    }
}
