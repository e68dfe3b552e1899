/*
 * Checks the long datatype. Input has its whitespace collapsed before parsing, and the value must
 * fit the signed 64-bit range. Each entry point reports failure in its own way: isValid returns
 * false, createValue and parseLong return null, and checkValid throws a DatatypeException naming
 * the literal.
 */
package datatype

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validation.DatatypeException

@RunWith(RobolectricTestRunner::class)
class LongDatatypeTest {

    private val long = LongDatatype.INSTANCE
    private val ctx = BaseDatatype.defaultContext

    @Test
    fun validatesAndConvertsAnXsLongAfterCollapsingWhitespace() {
        assertTrue(long.isValid(" \t-42\n ", ctx))
        assertEquals(-42L, long.createValue(" -42 ", ctx))
        assertEquals(12L, long.parse("+12", ctx))
        // Long.MAX_VALUE passes here and one more than it fails below, so the range check sits
        // exactly at the 64-bit bound.
        long.checkValid(" 9223372036854775807 ", ctx)

        assertFalse(long.isValid("9223372036854775808", ctx))
        // Collapsing keeps an inner space, so "1 2" stays invalid.
        assertFalse(long.isValid("1 2", ctx))
        assertNull(long.createValue("12.5", ctx))
        assertNull(LongDatatype.parseLong("abc"))
        val e = assertThrows(DatatypeException::class.java) { long.checkValid("  abc ", ctx) }
        // The message quotes abc without the spaces around it, so the collapsed text is what gets
        // reported.
        assertEquals("\"abc\" does not satisfy the \"long\" type", e.message)
    }
}
