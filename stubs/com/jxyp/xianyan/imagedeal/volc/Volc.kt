// Stand-in for the Volc image SDK (com.jxyp imagedeal, not served): each effect writes a PNG
// computed from the input photo next to it and reports that file's path.
package com.jxyp.xianyan.imagedeal.volc

import android.content.Context
import com.jxyp.xianyan.imagedeal.DealImageListener
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class Volc private constructor() {
    companion object {
        private val instance = Volc()

        @JvmStatic
        fun getInstance(context: Context): Volc = instance
    }

    fun emotionEdit(path: String, type: Int, listener: DealImageListener) =
        effect(path, "emotion$type", listener) { x, y, img -> img.getRGB(x, y) xor ((type + 1) * 0x080808 and 0xFFFFFF) }

    fun facePretty(path: String, listener: DealImageListener) =
        effect(path, "pretty", listener) { x, y, img -> brighten(img.getRGB(x, y)) }

    fun eyeClose2Open(path: String, listener: DealImageListener) =
        effect(path, "eyes", listener) { x, y, img -> img.getRGB(img.width - 1 - x, y) }

    fun dollyZoom(path: String, listener: DealImageListener) =
        effect(path, "zoom", listener) { x, y, img -> img.getRGB(img.width / 4 + x / 2, img.height / 4 + y / 2) }

    private fun brighten(rgb: Int): Int {
        fun ch(s: Int) = minOf(255, ((rgb shr s) and 0xFF) + 40) shl s
        return (rgb and 0xFF000000.toInt()) or ch(16) or ch(8) or ch(0)
    }

    private fun effect(path: String, name: String, listener: DealImageListener, pixel: (Int, Int, BufferedImage) -> Int) {
        val src = try {
            ImageIO.read(File(path))
        } catch (e: Exception) {
            null
        }
        if (src == null) {
            listener.onError("unreadable image: $path")
            return
        }
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until src.height) for (x in 0 until src.width) out.setRGB(x, y, pixel(x, y, src))
        val file = File(File(path).parentFile, "${File(path).nameWithoutExtension}_$name.png")
        ImageIO.write(out, "png", file)
        listener.onSuccess(file.path)
    }
}
