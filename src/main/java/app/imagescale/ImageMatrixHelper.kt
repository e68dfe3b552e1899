/*
 * Works out the scale and translation that place an image inside a view for a given
 * ImageView.ScaleType, leaving the results in public fields for the caller to read after
 * computeMatrix. Each call resets the fields first, so values a branch does not set keep their
 * defaults. A zero view or image size returns before the reset and leaves the previous results in
 * place.
 */
package app.imagescale

import android.widget.ImageView

import kotlin.math.max

class ImageMatrixHelper {

    /**
     * True when the scale is taken from the width ratio (view width / image width)
     */
    var isScaledByWidth: Boolean = false

    var transY: Float = 0f
    var transX: Float = 0f
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    /**
     * Uniform factor; matches scaleX and scaleY except under FIT_XY, where it is the larger one.
     */
    var scale: Float = 1f

    /**
     * Reset all value
     */
    fun reset() {
        transX = 0f
        transY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        isScaledByWidth = false
    }

    /**
     * Get scale, translation and isScaledByWidth set from the scaleType
     */
    fun computeMatrix(viewWidth: Float, viewHeight: Float, imageWidth: Float, imageHeight: Float, scaleType: ImageView.ScaleType) {
        if (viewWidth == 0f || viewHeight == 0f) return
        if (imageWidth == 0f || imageHeight == 0f) return

        // Needed because each branch writes only some fields; CENTER, for example, relies on both
        // scales staying 1.
        reset()

        // 不缩放时居中的偏移
        val centerTransX = (viewWidth - imageWidth) / 2f
        val centerTransY = (viewHeight - imageHeight) / 2f

        // 图片宽高比大于 view 宽高比
        val fitByWidth = imageWidth / imageHeight > viewWidth / viewHeight

        // fitByWidth is true when the image is relatively wider than the view. For example, a
        // 400x200 image in a 300x300 view gives widthScale 0.75 and heightScale 1.5.
        val heightScale = viewHeight / imageHeight
        val widthScale = viewWidth / imageWidth

        when (scaleType) {
            ImageView.ScaleType.CENTER -> {
                // 图居中，不缩放
                transX = centerTransX
                transY = centerTransY
            }
            // Takes the larger scale so the image covers the view, then centres the overflow; the
            // example gives a 600x300 image and transX -150.
            ImageView.ScaleType.CENTER_CROP -> {
                // 适应 view 铺满裁剪居中
                if (fitByWidth) {
                    scale = heightScale
                    isScaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                    transX = (viewWidth - imageWidth * heightScale) / 2f
                } else {
                    scale = widthScale
                    isScaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                    transY = (viewHeight - imageHeight * widthScale) / 2f
                }
            }
            // Only centres an image that is smaller than the view on both axes; otherwise it fits
            // the image like FIT_CENTER.
            ImageView.ScaleType.CENTER_INSIDE -> {
                // 确保图片可完全显示 居中
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    // 图片小于 viewWidth 和 viewHeight 居中显示
                    transX = centerTransX
                    transY = centerTransY
                } else if (fitByWidth) {
                    scale = widthScale
                    isScaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                    transY = (viewHeight - imageHeight * widthScale) / 2f
                } else {
                    scale = heightScale
                    isScaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                    transX = (viewWidth - imageWidth * heightScale) / 2f
                }
            }
            // Takes the smaller scale so the whole image shows; the example gives a 300x150 image
            // and transY 75.
            ImageView.ScaleType.FIT_CENTER -> {
                // 适应 viewWidth 或 viewHeight
                if (fitByWidth) {
                    scale = widthScale
                    isScaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                    transY = (viewHeight - imageHeight * widthScale) / 2f
                } else {
                    scale = heightScale
                    isScaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                    transX = (viewWidth - imageWidth * heightScale) / 2f
                }
            }
            // Uses FIT_CENTER's scale with no offset, so the image sits at the top-left.
            ImageView.ScaleType.FIT_START -> {
                // 适应 w 或 h
                if (fitByWidth) {
                    scale = widthScale
                    isScaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                } else {
                    scale = heightScale
                    isScaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                }
            }
            // The full leftover space becomes the offset, pushing the image to the bottom or right
            // edge; the example gives transY 150.
            ImageView.ScaleType.FIT_END -> {
                // 适应 w 或 h
                if (fitByWidth) {
                    scale = widthScale
                    isScaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                    transY = viewHeight - imageHeight * widthScale
                } else {
                    scale = heightScale
                    isScaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                    transX = viewWidth - imageWidth * heightScale
                }
            }
            // Stretches each axis separately to fill the view; scale reports the larger factor,
            // and a tie counts as scaled by height.
            ImageView.ScaleType.FIT_XY -> {
                // 拉伸铺满
                scale = max(widthScale, heightScale)
                isScaledByWidth = widthScale > heightScale
                scaleX = widthScale
                scaleY = heightScale
            }
            else -> {
                // w
                scale = widthScale
                // Other types, such as MATRIX, scale by the width ratio without any offset.
                isScaledByWidth = true
                scaleX = widthScale
                scaleY = widthScale
            }
        }
    }
}
