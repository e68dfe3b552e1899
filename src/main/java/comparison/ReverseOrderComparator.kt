/*
 * Compares with b.compareTo(a), inverting natural order; reversed() returns
 * NaturalOrderComparator.
 */
package comparison

object ReverseOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator

}
