/*
 * Checks DateTime against hand-built values: adding durations with carries, converting to UTC,
 * ordering and equality across zones, and conversion to a Calendar. The dt helper maps a minute
 * offset to a zone: null gives no zone, 0 gives TimeZones.UTC, and any other count a
 * SimpleTimeZone.
 */
package util.time

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Calendar
import java.util.SimpleTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeTest {

    // Month and day are 0-based.
    private fun dt(y: Int, mo: Int, d: Int, h: Int, mi: Int, s: String, zoneMinutes: Int?) = DateTime(
        BigInteger.valueOf(y.toLong()), mo, d, h, mi, BigDecimal(s),
        zoneMinutes?.let { if (it == 0) TimeZones.UTC else SimpleTimeZone(it * 60000, "") })

    @Test
    fun addsADurationWithCarriesAndNormalisesToUtc() {
        // December 31 (month 11, day 30) at 23:59:59.5 plus one minute carries into 2025.
        assertEquals("2025-01-01T00:00:59.5Z", dt(2024, 11, 30, 23, 59, "59.5", 0).plus(DateOffset.ofMinutes(1)).toString())
        // Day 0 of month 2 is March 1, so one minute back gives February 29 in 2024 and February
        // 28 in 2023.
        assertEquals("2024-02-29T23:59:00Z", dt(2024, 2, 0, 0, 0, "0", 0).plus(DateOffset.ofMinutes(-1)).toString())
        assertEquals("2023-02-28T23:59:00Z", dt(2023, 2, 0, 0, 0, "0", 0).plus(DateOffset.ofMinutes(-1)).toString())

        val tokyo = dt(2024, 0, 0, 5, 30, "0", 9 * 60)
        assertEquals("2024-01-01T05:30:00+09:00", tokyo.toString())
        // 05:30 at +09:00 is nine hours earlier in UTC, which crosses back into 2023.
        assertEquals("2023-12-31T20:30:00Z", tokyo.toUtc().toString())
        assertEquals("2024-01-01T01:00:00Z", dt(2023, 11, 30, 20, 0, "0", -5 * 60).toUtc().toString())
    }

    @Test
    fun comparesAcrossZonesAndReportsTheUndecidableCase() {
        val utc = dt(2024, 0, 0, 12, 0, "0", 0)
        // 14:00 at +02:00 is 12:00Z, so equality goes by instant, not by fields.
        assertEquals(0, utc.compareWith(dt(2024, 0, 0, 14, 0, "0", 120)))
        assertEquals(utc, dt(2024, 0, 0, 14, 0, "0", 120))
        assertEquals(utc.hashCode(), dt(2024, 0, 0, 14, 0, "0", 120).hashCode())
        assertEquals(-1, utc.compareWith(dt(2024, 0, 0, 12, 0, "0.001", 0)))
        assertEquals(1, utc.compareWith(dt(2024, 0, 0, 12, 0, "0", 60)))
        // No zone: order known only when more than 14 hours apart.
        assertEquals(999, dt(2024, 0, 0, 12, 0, "0", null).compareWith(utc))
        // Unzoned midnight is at latest 14:00Z on January 1, still before 12:00Z on January 2.
        assertEquals(-1, dt(2024, 0, 0, 0, 0, "0", null).compareWith(dt(2024, 0, 1, 12, 0, "0", 0)))
        assertEquals(1, utc.compareWith(dt(2023, 11, 30, 12, 0, "0", null)))
    }

    @Test
    fun isUnequalToNullAndToOtherKinds() {
        val utc = dt(2024, 0, 0, 12, 0, "0", 0)
        assertFalse(utc.equals(null))
        assertFalse(utc.equals("2024-01-01T12:00:00Z"))
    }

    @Test
    fun convertsToACalendar() {
        // Month 1, day 28 is February 29; fields stay local to +02:00, and 7.25 s splits into 7 s
        // and 250 ms.
        val c = dt(2024, 1, 28, 13, 45, "7.25", 120).toCalendar()
        assertEquals(listOf(2024, Calendar.FEBRUARY, 29, 13, 45, 7, 250),
            listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map { c.get(it) })
        assertEquals(2 * 3600000, c.timeZone.rawOffset)
    }
}
