/*
 * Immutable rectangle of doubles whose width and height are right minus left and bottom minus top.
 */
package app.imagescale

class ScaleBounds(
    @JvmField val left: Double,
    @JvmField val top: Double,
    @JvmField val right: Double,
    @JvmField val bottom: Double
) {
    fun width(): Double {
        return right - left
    }

    fun height(): Double {
        return bottom - top
    }
}
