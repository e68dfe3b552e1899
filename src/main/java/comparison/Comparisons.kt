package comparison

/** Returns a comparator that compares [Comparable] values in their natural order. */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    // One untyped singleton serves every T; the cast is unchecked.
    return NaturalOrderComparator as Comparator<T>
}

/** Compares two nullable values. */
public fun <T : Comparable<*>> compareValues(
    a: T?,
    b: T?
): Int {
    // Identity check first, so two nulls compare equal; a null then sorts before any non-null
    // value.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}
