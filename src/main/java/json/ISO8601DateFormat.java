/*
 * Parses and formats dates as a DateFormat that accepts ISO-8601 forms, plain millisecond
 * timestamps and RFC-1123 strings, and formats every date with milliseconds and a numeric offset.
 * parse(String, ParsePosition) picks a route from the string's shape; the ISO route rewrites the
 * text so that one of three fixed patterns can read it. Static templates fixed to GMT are cloned
 * lazily into per-instance transient fields, each bound to the instance's time zone. setTimeZone
 * clears those fields, so the next use re-clones them with the new zone.
 */
package json;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.fasterxml.jackson.core.io.NumberInput;

public class ISO8601DateFormat extends DateFormat {
    /**
     * Order matters: the static block reads entries 0 to 3 by position, and parse(String) lists
     * all of them in its error message.
     */
    public final static String[] formats = new String[] {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", // ISO-8601 with milliseconds and numeric offset
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", // ISO-8601 with milliseconds in UTC
            "EEE, dd MMM yyyy HH:mm:ss zzz", // RFC-1123
            "yyyy-MM-dd", // short date
    };

    public final static TimeZone GMT = TimeZone.getTimeZone("GMT");

    public final static DateFormat rfc1123Format;

    public final static DateFormat millisFormat;

    public final static DateFormat zuluMillisFormat;

    public final static DateFormat dateOnlyFormat;

    static {
        // Locale.US makes day and month names parse and print in English whatever the default
        // locale is.
        rfc1123Format = new SimpleDateFormat(formats[2], Locale.US);

        rfc1123Format.setTimeZone(GMT);
        millisFormat = new SimpleDateFormat(formats[0]);
        millisFormat.setTimeZone(GMT);

        zuluMillisFormat = new SimpleDateFormat(formats[1]);
        zuluMillisFormat.setTimeZone(GMT);

        dateOnlyFormat = new SimpleDateFormat(formats[3]);
        dateOnlyFormat.setTimeZone(GMT);
    }

    public final static ISO8601DateFormat INSTANCE = new ISO8601DateFormat();

    /**
     * Lazily filled clones of the static templates; being transient, they are null after
     * deserialization and are rebuilt on first use.
     */
    public transient DateFormat dateFormat, offsetFormat, zuluFormat, rfcFormat;

    /**
     * Null means no zone was set; clones then keep the template's GMT.
     */
    public transient TimeZone timeZone;

    public ISO8601DateFormat() {
        // DateFormat's own getTimeZone, hashCode and equals read these.
        calendar = Calendar.getInstance(GMT, Locale.US);
        numberFormat = NumberFormat.getIntegerInstance(Locale.US);
    }

    @Override
    public ISO8601DateFormat clone() {
        // Returns a fresh instance with a GMT calendar and empty caches; a zone set with
        // setTimeZone is not carried over.
        return new ISO8601DateFormat();
    }

    @Override
    public Date parse(String str) throws ParseException {
        // Trimming happens only here, so leading or trailing spaces are accepted only through this
        // overload.
        str = str.trim();

        ParsePosition pos = new ParsePosition(0);
        Date dt = parse(str, pos);
        if (dt != null) {
            return dt;
        }

        StringBuilder sb = new StringBuilder();
        for (String f : formats) {
            if (sb.length() > 0) {
                sb.append("\", \"");
            } else {
                sb.append('"');
            }
            sb.append(f);
        }
        sb.append('"');
        // The error index is whatever position the failed parse recorded in pos.
        throw new ParseException(String.format("Can not parse date \"%s\": not compatible with any of standard forms (%s)", str, sb.toString()), pos.getErrorIndex());
    }

    @Override
    public Date parse(String dateStr, ParsePosition pos) {
        if (looksLikeISO8601(dateStr)) {
            return parseAsISO8601(dateStr, pos);
        }

        // if all characters are digits, treat the value as a millisecond timestamp
        int i = dateStr.length();
        // Scans from the end and stops at the first non-digit; i reaches -1 only if every
        // character is a digit.
        while (--i >= 0) {
            int ch = dateStr.charAt(i);
            if (ch > '9' || ch < '0') {
                break;
            }
        }
        // inLongRange keeps parseLong from overflowing; e.g. "86400000" gives one day after the
        // epoch.
        if (i < 0 && NumberInput.inLongRange(dateStr, false)) {
            return new Date(Long.parseLong(dateStr));
        }
        // otherwise, fall back to using RFC1123.
        return parseAsRFC1123(dateStr, pos);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        if (offsetFormat == null) {
            // Formatting always uses the offset-with-millis pattern; for example, the epoch in GMT
            // prints as 1970-01-01T00:00:00.000+0000.
            offsetFormat = _cloneFormat(millisFormat);
        }
        return offsetFormat.format(date, toAppendTo, fieldPosition);
    }

    /*
    ////////////////////////////////////////////////////////////////////////////////
    // Additional public methods
    ////////////////////////////////////////////////////////////////////////////////
     */

    @Override
    public void setTimeZone(TimeZone tz) {
        // Compared by reference, so setting the same TimeZone object again keeps the caches.
        if (tz != timeZone) {
            rfcFormat = offsetFormat = zuluFormat
                    = dateFormat = null;
            timeZone = tz;
            // Keeps DateFormat's own calendar in step; a null zone falls back to GMT there while
            // timeZone stays null.
            calendar.setTimeZone(tz != null ? tz : GMT);
        }
    }

    /*
    ////////////////////////////////////////////////////////////////////////////////
    // Helper methods
    ////////////////////////////////////////////////////////////////////////////////
     */

    public final DateFormat _cloneFormat(DateFormat df) {
        // The templates are shared static objects; cloning keeps per-instance zone changes and
        // parse state off them.
        return cloneWithZone(df, timeZone);
    }

    public boolean looksLikeISO8601(String dateStr) {
        // Only positions 0, 3 and 4 are checked: "2020-01..." passes, while "86400000" fails
        // because position 4 is a digit, and goes on to the timestamp check.
        if (dateStr.length() >= 5
                && Character.isDigit(dateStr.charAt(0))
                && Character.isDigit(dateStr.charAt(3))
                && dateStr.charAt(4) == '-') { // yyyy-MM
            return true;
        }
        return false;
    }

    public Date parseAsISO8601(String dateStr, ParsePosition pos) {
        int prevLen = dateStr.length();
        int len = prevLen;

        --len;
        char last = dateStr.charAt(len);

        DateFormat df;

        // short value ending in a digit: date only
        if (prevLen <= 10 && Character.isDigit(last)) {
            df = dateFormat;
            if (df == null) {
                df = dateFormat = _cloneFormat(dateOnlyFormat);
            }
        } else {
            if (last == 'Z') {
                df = zuluFormat;
                if (df == null) {
                    df = zuluFormat = _cloneFormat(zuluMillisFormat);
                }
                // seconds without millis: add them before the 'Z'
                if (dateStr.charAt(len - 3) == ':') {
                    StringBuilder sb = new StringBuilder(dateStr);
                    sb.insert(len, ".000");
                    dateStr = sb.toString();
                }
            } else {
                if (hasTimeZoneOffset(dateStr)) {
                    // Example: "2020-01-02T03:04:05+01:00" loses the offset colon and becomes
                    // "2020-01-02T03:04:05+0100", which the pattern's Z letter can read.
                    if (dateStr.charAt(len - 2) == ':') { // remove colon
                        StringBuilder sb = new StringBuilder(dateStr);
                        sb.delete(len - 2, len - 1);
                        dateStr = sb.toString();
                    } else if (dateStr.charAt(len - 2) == '+' || dateStr.charAt(len - 2) == '-') {
                        // offset has hours only: add an implicit '00' for minutes
                        dateStr = dateStr + "00";
                    }
                    int newLen = dateStr.length();
                    // With a five-character offset, newLen - 9 lands on the last minute digit when
                    // seconds have no fraction, and on the '.' when they do. Millis are therefore
                    // inserted only when missing: "...05+0100" becomes "...05.000+0100".
                    if (Character.isDigit(dateStr.charAt(newLen - 9))) {
                        // add millis
                        StringBuilder sb = new StringBuilder(dateStr);
                        sb.insert(newLen - 5, ".000");
                        dateStr = sb.toString();
                    }

                    df = offsetFormat;
                    if (df == null) {
                        df = offsetFormat = _cloneFormat(millisFormat);
                    }
                } else {
                    // we need to add timezone (implicit GMT/Zulu) (lenient parsing demands this)
                    StringBuilder sb = new StringBuilder(dateStr);
                    // first: do we have millis or not?
                    int secIndex = dateStr.lastIndexOf('T');
                    // Example: "2020-01-02T03:04:05" has 8 characters after 'T', so ".000" and
                    // then 'Z' are added; "...05.123" has 12 and gets only the 'Z'.
                    secIndex = prevLen - secIndex - 1; // length of the part after 'T'
                    if (secIndex <= 8) { // 8 == length of HH:mm:ss
                        // No millis, add before 'Z'
                        sb.append(".000");
                    }
                    sb.append('Z');
                    dateStr = sb.toString();
                    df = zuluFormat;
                    if (df == null) {
                        df = zuluFormat = _cloneFormat(zuluMillisFormat);
                    }
                }
            }
        }

        // Parsing starts at pos; a null result leaves pos holding the error index that
        // parse(String) reports.
        return df.parse(dateStr, pos);
    }

    public Date parseAsRFC1123(String dateStr, ParsePosition pos) {
        if (rfcFormat == null) {
            rfcFormat = _cloneFormat(rfc1123Format);
        }
        return rfcFormat.parse(dateStr, pos);
    }
    /**
     * Clones so the shared template is never changed; with a null zone the clone keeps the
     * template's GMT.
     */
    public static final DateFormat cloneWithZone(DateFormat templ, TimeZone tz) {
        DateFormat df = (DateFormat) templ.clone();
        if (tz != null) {
            df.setTimeZone(tz);
        }
        return df;
    }

    /**
     * Helper method used to find presence of timezone marker in ISO-8601 String
     */
    public static final boolean hasTimeZoneOffset(final String dateStr) {
        // Looks for a sign at the places an offset of the form "+01:00", "+0100" or "+01" would
        // put it, counted from the end; strings shorter than 6 never count.
        final int len = dateStr.length();

        if (len < 6) {
            return false;
        }

        // check for offset marker (+01:00)
        final char offsetChar = dateStr.charAt(len - 6);
        if (offsetChar == '+' || offsetChar == '-') {
            return true;
        }

        // check for offset marker (+0100)
        final char designatorChar = dateStr.charAt(len - 5);
        if (designatorChar == '+' || designatorChar == '-') {
            return true;
        }

        // check for offset marker (+01)
        final char offsetComboChar = dateStr.charAt(len - 3);
        if (offsetComboChar == '+' || offsetComboChar == '-') {
            return true;
        }

        return false;
    }
}
