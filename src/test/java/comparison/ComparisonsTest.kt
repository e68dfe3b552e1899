/*
 * Checks the comparison helpers. A natural string order must sort as expected and return to the
 * same order after two reversals. compareValues must put null before any value. The float min and
 * max must return NaN whenever any argument is NaN rather than skipping it.
 */
package comparison

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComparisonsTest {

    @Test
    fun sortsNaturallyAndReversedAndComparesNullsFirst() {
        val order = naturalOrder<String>()
        assertEquals(listOf("a", "b", "c"), listOf("c", "a", "b").sortedWith(order))
        assertEquals(listOf("c", "b", "a"), listOf("c", "a", "b").sortedWith(order.reversed()))
        assertEquals(listOf("a", "b", "c"), listOf("c", "a", "b").sortedWith(order.reversed().reversed()))
        // Two nulls compare as equal, and null compares below any value with exactly -1 or 1, so
        // those results are asserted exactly. The 2-versus-10 case only needs a negative sign.
        assertEquals(0, compareValues<String>(null, null))
        assertEquals(-1, compareValues(null, 1))
        assertEquals(1, compareValues(1, null))
        assertTrue(compareValues(2, 10) < 0)
    }

    @Test
    fun floatMinAndMaxPropagateNaN() {
        assertEquals(-1f, min(3f, -1f, 2f))
        assertEquals(3f, max(3f, -1f, 2f))
        assertEquals(5f, min(5f))
        assertTrue(min(1f, Float.NaN, 0f).isNaN())
        assertTrue(max(1f, Float.NaN).isNaN())
    }
}
