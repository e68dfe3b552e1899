/*
 * Shared helpers for the time classes. They provide null-aware comparison, equality and hashing,
 * and BigInteger constants used as carry bases in DateTime.plus. They also hold two fixed ±14-hour
 * zones for bracketing values with unknown offsets, and the Gregorian month-length rule.
 * compareNullable reports 999 when exactly one side is null, and DateTime.compareDates passes that
 * on as an open order.
 */
package util.time;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Narrows compareTo down to -1, 0 or 1, so callers can test those exact values; a mismatch in
     * presence gives 999 instead of an order.
     */
    public static int compareNullable(Comparable a, Comparable b) {
        int ret;
        if (a == null && b == null) {
            ret = 0;
        } else if (a == null || b == null) {
            ret = 999;
        } else {
            int diff = a.compareTo(b);
            if (diff < 0) ret = -1;
            else if (diff > 0) ret = 1;
            else ret = 0;
        }
        return ret;
    }

    public static final BigInteger TEN = new BigInteger("10");

    public static final BigInteger FOUR = new BigInteger("4");

    public static final BigInteger HUNDRED = new BigInteger("100");

    public static final BigInteger GREGORIAN_CYCLE_YEARS = new BigInteger("400");

    public static final BigInteger MONTHS = new BigInteger("12");

    public static final BigInteger HOURS = new BigInteger("24");

    public static final BigInteger MINUTES = new BigInteger("60");

    public static final BigInteger LARGE_SECONDS = new BigInteger("210379680");

    public static final BigDecimal ZERO_DECIMAL = new BigDecimal(BigInteger.ZERO, 0);

    public static BigInteger toBigInteger(Integer i) {
        // A null Integer becomes zero, so absent fields add nothing in DateTime.plus.
        return (i == null) ? BigInteger.ZERO : new BigInteger(i.toString());
    }

    public static final Integer ZERO_INT = new Integer(0);

    /**
     * Fixed offsets of 14 hours either side, with no daylight saving: 14 * 60 * 60000 = 50400000
     * ms. compareDates treats these as the widest offsets an unzoned value could have.
     */
    public static TimeZone UTC_PLUS_14 = new SimpleTimeZone((14 * 60) * 60000, "");
    public static TimeZone UTC_MINUS_14 = new SimpleTimeZone(-(14 * 60) * 60000, "");

    public static BigInteger fromInt(int value) {
        return new BigInteger(Integer.toString(value));
    }

    /**
     * Zero-based month lengths; February's entry is never read, because daysInMonth handles month
     * 1 itself.
     */
    public static final int DAYS_IN_MONTH[] =
            {31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Gregorian leap rule: 2000 divides by 400, giving 29; 1900 divides by 100 but not 400, giving
     * 28; 2024 divides by 4 only, giving 29. BigInteger.mod is never negative, so years before
     * zero follow the same cycle. A month outside 0 to 11 throws ArrayIndexOutOfBoundsException.
     */
    public static int daysInMonth(BigInteger iyear, int imonth) {
        if (imonth == 1) {
            if (iyear.mod(GREGORIAN_CYCLE_YEARS).intValue() == 0) {
                return 29;
            } else if (iyear.mod(FOUR).intValue() != 0 || iyear.mod(HUNDRED).intValue() == 0) {
                return 28;
            } else {
                return 29;
            }
        } else {
            return DAYS_IN_MONTH[imonth];
        }
    }

    /**
     * Two nulls count as equal; a single null never does.
     */
    public static boolean equalsNullSafe(Object s1, Object s2) {
        return ((s1 == null) && (s2 == null)) || ((s1 != null) && (s2 != null) && s1.equals(s2));
    }

    public static int hashOf(Object o) {
        return (o == null) ? 0 : o.hashCode();
    }

}
