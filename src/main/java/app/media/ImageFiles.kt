package app.media

import com.blankj.utilcode.util.xM
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 应用内图片目录与图片文件命名
 */
object ImageFiles {
    /**
     * Evaluated once at first access; if the context is null the path begins with the text "null".
     */
    var picDir = xM.uUr9i6()?.getExternalFilesDir(null).toString() + "/pic"

    fun nextImagePath(): String {
        val dir = File(picDir)
        if (!dir.exists()) dir.mkdirs()
        return "$picDir/${createFileName()}"
    }

    fun createFileName(): String {
        // "hh" is a 12-hour clock and there are no milliseconds, so two images in the same second,
        // or twelve hours apart, get the same name.
        val timeStamp = SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault()).format(Date())
        return "img_$timeStamp.jpg"
    }


}
