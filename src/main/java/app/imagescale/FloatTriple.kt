/*
 * Holds three immutable floats; only first and second have accessor methods.
 */
package app.imagescale

class FloatTriple(
    @JvmField val first: Float,
    @JvmField val second: Float,
    @JvmField val third: Float
) {
    fun second(): Float {
        return second
    }

    fun first(): Float {
        return first
    }
}
