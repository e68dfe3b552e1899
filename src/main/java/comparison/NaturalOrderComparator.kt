/*
 * Compares values with their own compareTo; reversed() returns ReverseOrderComparator, which swaps
 * the operands.
 */
package comparison

object NaturalOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator

}
