/*
 * Checks two helpers. ISO8601DateFormat parses ISO 8601 text with several offset forms, bare
 * dates, raw epoch milliseconds and RFC 1123 text, and it formats in a settable zone that starts
 * as GMT. LruCache is an access-ordered map with a size limit that must survive Java serialisation
 * with its limit intact.
 */
package json

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.text.ParseException
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonHelpersTest {

    private val t = 1704164645000L // 2024-01-02T03:04:05Z

    @Test
    fun parsesIsoEpochAndRfc1123AndFormatsInTheChosenZone() {
        val f = ISO8601DateFormat()
        assertEquals(t, f.parse("2024-01-02T03:04:05Z").time)
        // 04:04:05 at +01:00 is 03:04:05 UTC, so only the .678 fraction is added to t.
        assertEquals(t + 678, f.parse("2024-01-02T04:04:05.678+01:00").time)
        // 01:04:05 at -0200 is also 03:04:05 UTC; the offset may drop its colon, and on the next
        // line it may drop its minutes.
        assertEquals(t, f.parse("2024-01-02T01:04:05-0200").time)
        assertEquals(t, f.parse("2024-01-02T04:04:05+01").time)
        assertEquals(t, f.parse(" 2024-01-02T03:04:05 ").time) // no zone: the format's zone (GMT)
        // A bare date means midnight in the format's zone, here GMT: 1704153600000 is t minus 3 h
        // 4 min 5 s, which is 11045000 ms.
        assertEquals(1704153600000L, f.parse("2024-01-02").time)
        // Digits alone are read as epoch milliseconds; 86400000 is one day after the epoch.
        assertEquals(86400000L, f.parse("86400000").time)
        assertEquals(t, f.parse("Tue, 02 Jan 2024 03:04:05 GMT").time)
        assertEquals("2024-01-02T03:04:05.000+0000", f.format(Date(t)))

        val tokyo = TimeZone.getTimeZone("Asia/Tokyo")
        f.setTimeZone(tokyo)
        assertEquals("2024-01-02T12:04:05.000+0900", f.format(Date(t)))
        // After switching to a zone nine hours ahead, the same bare date starts nine hours earlier
        // in UTC.
        assertEquals(1704153600000L - 9 * 3600000L, f.parse("2024-01-02").time)
        assertEquals(tokyo, f.getTimeZone())

        val e = assertThrows(ParseException::class.java) { f.parse("yesterday") }
        // When no form matches, the error message names the yyyy-MM-dd pattern.
        assertTrue(e.message!!.contains("\"yyyy-MM-dd\""))
    }

    @Test
    fun lruCacheEvictsTheLeastRecentlyUsedAndKeepsItsLimitWhenSerialised() {
        // Only three keys survive below, so the second argument is the entry limit.
        val cache = LruCache<String, Int>(4, 3)
        cache["a"] = 1
        cache["b"] = 2
        cache["c"] = 3
        // Reading a makes it most recently used, so inserting d evicts b, the oldest untouched
        // key, which leaves c, a, d in access order.
        cache["a"]
        cache["d"] = 4
        assertEquals(listOf("c", "a", "d"), cache.keys.toList())

        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { o -> o.writeObject(cache) } }.toByteArray()
        @Suppress("UNCHECKED_CAST")
        val copy = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as LruCache<String, Int>
        (1..5).forEach { copy["k$it"] = it }
        // After the copy takes five more entries, only k3 to k5 remain, so the limit of three was
        // carried through serialisation.
        assertEquals(listOf("k3", "k4", "k5"), copy.keys.toList())
    }
}
