/*
 * Keeps a duration as one sign plus non-negative magnitude fields. resolve returns the object
 * itself because it is already in resolved form.
 */
package util.time;

import java.math.BigDecimal;
import java.math.BigInteger;

/** An XML Schema duration: a sign and non-negative years, months, days, hours, minutes, seconds. */
public class DateOffset implements DurationValue {

    public final int sign;
    public final BigInteger years, months, days, hours, minutes;
    public final BigDecimal seconds;

    public DateOffset(int sign, BigInteger years, BigInteger months, BigInteger days,
                      BigInteger hours, BigInteger minutes, BigDecimal seconds) {
        this.sign = sign;
        this.years = years;
        this.months = months;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public static DateOffset ofMinutes(int minutes) {
        BigInteger zero = BigInteger.ZERO;
        // The sign carries the direction and minutes carries the size. For example, -90 gives sign
        // -1 and minutes 90, and 0 gives sign 1. Minutes are not carried over into hours.
        return new DateOffset(minutes < 0 ? -1 : 1, zero, zero, zero, zero,
                DateUtils.fromInt(Math.abs(minutes)), DateUtils.ZERO_DECIMAL);
    }

    @Override
    public DurationValue resolve() {
        return this;
    }
}
