// Stand-in for the phone's camera hardware, where CameraX finds no camera to bind (the JVM of the
// tests and the start command): a shot writes a small JPEG frame, tinted by lens, to the capture's
// file and reports it through CameraX's own saved-image callback.
package device

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.Executor
import javax.imageio.ImageIO

object StandInCamera {
    fun takePicture(file: File, front: Boolean, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val frame = BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = if (front) 0xF2C1A0 else 0x6BB5DD
        for (y in 0 until frame.height) for (x in 0 until frame.width) frame.setRGB(x, y, rgb + y)
        executor.execute {
            try {
                file.parentFile?.mkdirs()
                ImageIO.write(frame, "jpg", file)
                callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
            } catch (e: Exception) {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.message ?: "", e))
            }
        }
    }
}
