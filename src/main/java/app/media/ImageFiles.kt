package app.media

import com.blankj.utilcode.util.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 应用内图片目录与图片文件命名
 */
object ImageFiles {
    /**
     * Evaluated once at first access: the app's external files directory.
     */
    var picDir = Utils.getApp().getExternalFilesDir(null).toString() + "/pic"

    fun nextImagePath(): String {
        val dir = File(picDir)
        if (!dir.exists()) dir.mkdirs()
        return "$picDir/${createFileName()}"
    }

    fun createFileName(): String {
        // Milliseconds included, so two images in the same second get two names.
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Date())
        return "img_$timeStamp.jpg"
    }


}
