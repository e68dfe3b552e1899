/*
 * Fold Math.min or Math.max across a required first value plus the varargs; a NaN anywhere yields
 * NaN.
 */
package comparison

public fun min(f: Float, vararg other: Float): Float {
    var min = f
    for (f1 in other) {
        min = Math.min(min, f1)
    }
    return min
}

public fun max(f: Float, vararg other: Float): Float {
    var max = f
    for (f1 in other) {
        max = Math.max(max, f1)
    }
    return max
}
