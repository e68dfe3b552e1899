/*
 * Represents a date-time whose fields may each be absent, with an unbounded year, zero-based month
 * and day, and fractional seconds. It compares, equates and hashes values through their UTC form.
 * toUtc shifts a zoned value by its raw offset through plus and caches the result in normalized.
 * plus carries overflow from seconds up through days, using divideFloor and DateUtils month
 * lengths. When only one side has a zone, compareDates brackets it between UTC-14 and UTC+14 and
 * returns 999 if the order stays open.
 */
package util.time;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateTime implements DateValue {

    /**
     * A null in any component means that component is absent; plus keeps it absent in its result.
     */
    public BigInteger year;
    /**
     * Month counts from zero, 0 to 11, matching Calendar.MONTH and the DAYS_IN_MONTH table, where
     * index 1 is February.
     */
    public Integer month;
    /**
     * Day also counts from zero, so toCalendar adds one and plus treats 0 as the first of the
     * month.
     */
    public Integer day;
    public Integer hour;
    public Integer minute;
    /**
     * Seconds keep their fraction and scale; plus keeps the scale of the summed seconds when it
     * wraps them into 0 to 60.
     */
    public BigDecimal second;
    /**
     * A null zone means the offset is unknown: toUtc then returns the value unchanged, and
     * compareDates has to bracket it.
     */
    public TimeZone timeZone;
    private static final long serialVersionUID = 1L;

    public DateTime(BigInteger year, Integer month, Integer day, Integer hour, Integer minute, BigDecimal second, TimeZone timeZone) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.timeZone = timeZone;
    }

    /**
     * Keeps the same wall-clock fields and only swaps the zone, so the instant it stands for
     * changes. compareDates relies on this to pin an unzoned value to an extreme offset.
     */
    public DateTime(DateTime date, TimeZone newTimeZone) {
        this(date.year, date.month, date.day, date.hour, date.minute, date.second, newTimeZone);
    }

    public DateTime(BigInteger year, int month, int day, int hour, int minute, BigDecimal second, TimeZone timeZone) {
        this(year, new Integer(month), new Integer(day), new Integer(hour), new Integer(minute), second, timeZone);
    }

    /**
     * Leaves every field null.
     */
    public DateTime() {
        super();
    }

    /**
     * Returns a non-negative remainder
     */
    public static BigInteger[] divideFloor(BigInteger op, BigInteger divisor) {
        BigInteger result[] = op.divideAndRemainder(divisor);
        // BigInteger truncates toward zero, so a negative dividend can leave a negative remainder.
        // For -7 and 12 the pair 0, -7 becomes -1, 5, keeping quotient*divisor+remainder equal to
        // -7. This relies on a positive divisor, as every call in plus passes.
        if (result[1].signum() < 0) {
            result[1] = result[1].add(divisor);
            result[0] = result[0].subtract(BigInteger.ONE);
        }
        return result;
    }

    // utility function to convert nulls to zeros.
    public static BigDecimal nullToZeroDecimal(BigDecimal bd) {
        return (bd != null) ? bd : DateUtils.ZERO_DECIMAL;
    }

    public static BigInteger orZeroInteger(BigInteger bi) {
        return (bi != null) ? bi : BigInteger.ZERO;
    }

    /**
     * Other DateValue kinds are converted with toDateTime first. The result is -1, 0 or 1, or 999
     * when compareDates cannot order the two.
     */
    @Override
    public int compareWith(DateValue dv2) { if (!(dv2 instanceof DateTime)) { dv2 = dv2.toDateTime(); } return compareDates(this, (DateTime) dv2);
    }

    /**
     * True only when compareDates returns exactly 0, so a 999 result counts as unequal.
     */
    public boolean equalsValue(DateValue dv2) { if (!(dv2 instanceof DateTime)) { dv2 = dv2.toDateTime(); } return isEqual(this, (DateTime) dv2);
    }

    /**
     * Builds a calendar in the effective zone and sets only the components that are present, so
     * absent ones stay cleared or at the constructor's zero.
     */
    public Calendar toCalendar() {
        Calendar retVal = new GregorianCalendar(0, 0, 0);
        retVal.setTimeZone(getTimeZone());
        retVal.clear(Calendar.YEAR);
        retVal.clear(Calendar.MONTH);
        retVal.clear(Calendar.DAY_OF_MONTH);
        if (getYear() != null) retVal.set(Calendar.YEAR, getYear().intValue());
        if (getMonth() != null) retVal.set(Calendar.MONTH, getMonth().intValue());
        // Stored days count from zero while Calendar counts from one.
        if (getDay() != null) retVal.set(Calendar.DAY_OF_MONTH, getDay().intValue() + 1);
        if (getHour() != null) retVal.set(Calendar.HOUR_OF_DAY, getHour().intValue());
        if (getMinute() != null) retVal.set(Calendar.MINUTE, getMinute().intValue());
        if (getSecond() != null) {
            retVal.set(Calendar.SECOND, getSecond().intValue());
            // Milliseconds come from the first three fractional digits: 12.345 becomes 12345, and
            // 12345 % 1000 is 345. Further digits are dropped by intValue.
            retVal.set(Calendar.MILLISECOND, getSecond().movePointRight(3).intValue() % 1000);
        }

        return retVal;
    }

    public BigInteger getYear() {
        return year;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public BigDecimal getSecond() {
        return second;
    }

    public TimeZone getRawTimeZone() {
        return timeZone;
    }

    /**
     * Falls back to TimeZones.DEFAULT when no zone is set. toCalendar uses this method, while
     * toUtc and compareDates read the field itself.
     */
    public TimeZone getTimeZone() {
        TimeZone zone = this.getRawTimeZone();
        if (zone == null) zone = TimeZones.DEFAULT;
        return zone;
    }

    @Override
    public DateTime toDateTime() {
        return this;
    }

    public DateValue toUtc() {
        if (timeZone == TimeZones.UTC || timeZone == null) return this; // zero offset or unspecified offset
        if (normalized != null) return normalized; // cache hit!

        // Normalized value not yet computed, do it the hard way.
        // timeZone.getRawOffset() measures in milliseconds
        DateOffset off = DateOffset.ofMinutes(-timeZone.getRawOffset() / 60000);
        // For a UTC+08:00 zone, getRawOffset is 28800000 ms, so ofMinutes receives -480. The raw
        // offset leaves out daylight saving. The shifted copy is then marked UTC, so the
        // comparison code treats it as normalized.
        normalized = plus(off);
        ((DateTime) normalized).timeZone = TimeZones.UTC;
        return normalized;
    }

    /**
     * Cache for toUtc; stays null until the first call on a value whose zone is known and not UTC.
     */
    public DateValue normalized = null;

    /**
     * Returns -1, 0 or 1, or 999 when the order cannot be settled, for instance when a field is
     * present on one side only.
     */
    public static int compareDates(DateTime a, DateTime b) {
        DateTime at = (DateTime) a.toUtc();
        DateTime bt = (DateTime) b.toUtc();
        // timezones compare equal if same one or both unknown -- check this.
        if ((at.timeZone != null && bt.timeZone != null) ||
                (at.timeZone == null && bt.timeZone == null)) {
            if (!DateUtils.equalsNullSafe(at.year, bt.year)) {
                return DateUtils.compareNullable(at.year, bt.year);
            }
            if (!DateUtils.equalsNullSafe(at.month, bt.month)) {
                return DateUtils.compareNullable(at.month, bt.month);
            }
            if (!DateUtils.equalsNullSafe(at.day, bt.day)) {
                return DateUtils.compareNullable(at.day, bt.day);
            }
            if (!DateUtils.equalsNullSafe(at.hour, bt.hour)) {
                return DateUtils.compareNullable(at.hour, bt.hour);
            }
            if (!DateUtils.equalsNullSafe(at.minute, bt.minute)) {
                return DateUtils.compareNullable(at.minute, bt.minute);
            }
            if (!DateUtils.equalsNullSafe(at.second, bt.second)) {
                return DateUtils.compareNullable(at.second, bt.second);
            }
            return 0;
        } else if (at.timeZone == null) {
            // a's offset is unknown. Pinned to UTC-14 and normalized, it lands on the latest
            // instant it could mean; if even that is not after b, a is earlier. The pinned copy
            // has a zone, so the recursive call takes the first branch.
            DateTime mint = (DateTime) new DateTime(at, DateUtils.UTC_MINUS_14).toUtc();
            int cmp = compareDates(mint, bt);
            // Only -1 and 0 count here; a 999 from a missing field falls through to the second
            // test.
            if (cmp == 0 || cmp == -1) {
                return -1;
            } else {
                // Pinned to UTC+14, a takes its earliest instant. If that is not before b, a is
                // later; otherwise the order stays open and 999 is returned.
                DateTime maxt = (DateTime) new DateTime(at, DateUtils.UTC_PLUS_14).toUtc();
                cmp = compareDates(maxt, bt);
                return ((cmp == 0 || cmp == 1) ? 1 : 999);
            }
        } else {
            // a definitely has timezone
            DateTime mint = new DateTime(bt, DateUtils.UTC_PLUS_14);
            // Same bracketing for an unknown b, with the extreme offsets swapped because b is now
            // the right-hand operand: UTC+14 gives its earliest instant, UTC-14 its latest.
            int cmp = compareDates(at, mint);
            if (cmp == 0 || cmp == -1) {
                return -1;
            } else {
                DateTime maxt = new DateTime(bt, DateUtils.UTC_MINUS_14);
                cmp = compareDates(at, maxt);
                return ((cmp == 0 || cmp == 1) ? 1 : 999);
            }
        }
    }

    public boolean isEqual(DateTime o1, DateTime o2) {
        return compareDates(o1, o2) == 0;
    }

    @Override
    public boolean equals(Object o) {
        // null or anything that is not a DateValue is not equal.
        return o instanceof DateValue && equalsValue((DateValue) o);
    }

    @Override
    public int hashCode() {
        // Hashes the UTC form, so zoned values at the same instant but written in different zones
        // hash alike. This matches equals, which never returns true for a zoned value paired with
        // an unzoned one.
        DateTime utc = (DateTime) toUtc();
        return DateUtils.hashOf(utc.year) + DateUtils.hashOf(utc.month) + DateUtils.hashOf(utc.day)
                + DateUtils.hashOf(utc.hour) + DateUtils.hashOf(utc.minute)
                + DateUtils.hashOf(utc.second) + DateUtils.hashOf(utc.timeZone);
    }

    @Override
    public String toString() {
        return DateFormatter.format("%Y-%M-%DT%h:%m:%s%z", this);
    }

    /**
     * Adds an offset. Months carry into years, while seconds carry into minutes, minutes into
     * hours and hours into days. Days are then walked month by month so that month lengths,
     * including leap Februaries, are honoured. The zone is kept as it is, and absent fields stay
     * absent.
     */
    public DateValue plus(DurationValue dv) {
        DateValue retVal;
        if (!(dv instanceof DateOffset)) {
            // Durations other than a DateOffset are resolved first and then added again.
            retVal = this.plus(dv.resolve());
        } else {
            DateOffset offset = (DateOffset) dv;
            // Months first: December (11) plus 2 months sums to 13, which splits into a one-year
            // carry and month 1, February.
            BigInteger[] rp = divideFloor(
                    DateUtils.toBigInteger(month).add(signedInteger(offset, offset.months)),
                    DateUtils.MONTHS);
            int monthValue = rp[1].intValue();

            BigInteger yearValue = rp[0].add(orZeroInteger(year)).add(signedInteger(offset, offset.years));

            // Absent seconds count as 0, as do absent months, minutes and hours through
            // toBigInteger.
            BigDecimal secondValue = nullToZeroDecimal(second).add(signedDecimal(offset, offset.seconds));
            BigInteger unscaledSeconds = secondValue.unscaledValue();
            BigInteger tenp = DateUtils.TEN.pow(secondValue.scale());
            // Seconds are wrapped on their unscaled digits to keep the fraction exact. 59.5 plus
            // 1.0 gives 60.5, unscaled 605 at scale 1; divided by 600 that gives a carry of 1 and
            // a remainder of 5, rebuilt as 0.5.
            rp = divideFloor(unscaledSeconds, DateUtils.MINUTES.multiply(tenp));
            secondValue = new BigDecimal(rp[1], secondValue.scale());

            // Minutes are the carry plus the minute plus the offset minutes, wrapped into 0 to 59.
            // Hours are wrapped the same way into 0 to 23, and their quotient stays in rp[0] as a
            // day carry.
            rp = divideFloor(
                    rp[0].add(DateUtils.toBigInteger(minute)).add(signedInteger(offset, offset.minutes)),
                    DateUtils.MINUTES);
            int minuteValue = rp[1].intValue();

            rp = divideFloor(
                    rp[0].add(DateUtils.toBigInteger(hour)).add(signedInteger(offset, offset.hours)),
                    DateUtils.HOURS);
            int hourValue = rp[1].intValue();

            // we now know year,month,hour,minute,second
            // so we can compute days per month
            int daysInMonth = DateUtils.daysInMonth(yearValue, monthValue);

            int dayValue = day != null ? day : 0;

            // The day is clamped into the target month, so the 31st (day 30) moved into a 28-day
            // February becomes day 27, the 28th. Negative days become 0.
            int relativeDay = (dayValue < 0 ? 0 : (dayValue >= daysInMonth ? daysInMonth - 1 : dayValue));

            // relativeDay is 0 relative
            BigInteger remainingDays = signedInteger(offset, offset.days).add(rp[0]).add(DateUtils.fromInt(relativeDay));
            // Each pass does one of three things: it borrows the previous month's length for a
            // negative count, subtracts the current month's length from an overflowing one, or
            // stops once the count fits the current month. Only the last case builds the result.
            for (; ; ) {
                int diff;
                if (remainingDays.signum() == -1) {
                    diff = -1;
                    // (monthValue + 11) % 12 is the preceding month, wrapping January (0) to
                    // December (11).
                    remainingDays = remainingDays.add(DateUtils.fromInt(DateUtils.daysInMonth(yearValue, (monthValue + 11) % 12)));
                } else {
                    BigInteger dm = DateUtils.fromInt(DateUtils.daysInMonth(yearValue, monthValue));
                    if (remainingDays.compareTo(dm) >= 0) {
                        remainingDays = remainingDays.subtract(dm);
                        diff = 1;
                    } else {
                        diff = 0;
                        // Only components present on this value are filled in; the zone is carried
                        // over unchanged.
                        retVal = new DateTime(
                                (year != null ? yearValue : null),
                                (month != null ? new Integer(monthValue) : null),
                                (day != null ? new Integer(remainingDays.intValue()) : null),
                                (hour != null ? new Integer(hourValue) : null),
                                (minute != null ? new Integer(minuteValue) : null),
                                (second != null ? secondValue : null),
                                timeZone);
                        break;
                    }
                }
                // Might need to switch month
                int newMonth = (monthValue + diff);
                // Stepping back from January gives -1, which becomes December of the year before.
                // Stepping forward from December gives 12, which adds a year and wraps to 0.
                if (newMonth < 0) {
                    newMonth += 12;
                    yearValue = yearValue.subtract(BigInteger.ONE);
                }
                yearValue = yearValue.add(DateUtils.fromInt(newMonth / 12));
                monthValue = newMonth % 12;
            }
        }
        return retVal;
    }

    /**
     * Applies the sign of the offset to the given component.
     */
    public final BigInteger signedInteger(DateOffset src, BigInteger c) {
        // A negative sign subtracts every component, so one DateOffset can move a date in either
        // direction.
        return (src.sign < 0 ? c.negate() : c);
    }

    /**
     * Applies the sign of the offset to the given component.
     */
    public final BigDecimal signedDecimal(DateOffset src, BigDecimal c) {
        return (src.sign < 0 ? c.negate() : c);
    }

}
