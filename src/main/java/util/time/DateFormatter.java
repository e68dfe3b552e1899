/*
 * Formats a DateTime in one pass over the pattern. Plain characters are copied, and each %-letter
 * is expanded from the matching getter. The number and pad helpers do the zero padding that the
 * letters share, and a null field adds nothing.
 */
package util.time;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Writes a DateTime in its XML Schema form. Pattern letters after '%': Y year (at least 4 digits),
 * M month and D day (1-based), h hour, m minute (2 digits), s seconds with their fraction,
 * z zone ("Z" for offset 0, else +hh:mm / -hh:mm; nothing when the value has none). An unset
 * field writes nothing.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(String pattern, DateTime value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // A '%' at the very end of the pattern is copied as it stands, so "%Y%" ends with a
            // literal '%'.
            if (c != '%' || i + 1 == pattern.length()) {
                sb.append(c);
                continue;
            }
            // ++i consumes the letter, so the loop goes on after it. An unknown letter such as %x
            // writes x, and %% writes a single %.
            switch (pattern.charAt(++i)) {
                case 'Y':
                    BigInteger year = value.getYear();
                    if (year != null) {
                        if (year.signum() < 0) sb.append('-');
                        // The sign goes before the padding, so year -5 writes -0005 and year 12345
                        // writes 12345 unchanged.
                        pad(sb, year.abs().toString(), 4);
                    }
                    break;
                case 'M': number(sb, value.getMonth(), 1); break;
                case 'D': number(sb, value.getDay(), 1); break;
                case 'h': number(sb, value.getHour(), 0); break;
                case 'm': number(sb, value.getMinute(), 0); break;
                case 's':
                    BigDecimal second = value.getSecond();
                    if (second != null) {
                        // This gives a plain decimal with no exponent and no trailing zeros. For
                        // example, 5.500 becomes 5.5 and 30.0 becomes 30.
                        String s = second.stripTrailingZeros().toPlainString();
                        int dot = s.indexOf('.');
                        // One zero is added when the whole part has fewer than two digits, so 5.5
                        // becomes 05.5 and 0 becomes 00.
                        if ((dot < 0 ? s.length() : dot) < 2) sb.append('0');
                        sb.append(s);
                    }
                    break;
                case 'z':
                    if (value.getRawTimeZone() != null) {
                        // The raw offset is in milliseconds, so dividing by 60000 gives whole
                        // minutes. For example, -19800000 ms is -330 minutes, which is written
                        // -05:30.
                        int minutes = value.getRawTimeZone().getRawOffset() / 60000;
                        if (minutes == 0) {
                            sb.append('Z');
                        } else {
                            sb.append(minutes < 0 ? '-' : '+');
                            pad(sb, Integer.toString(Math.abs(minutes) / 60), 2);
                            sb.append(':');
                            pad(sb, Integer.toString(Math.abs(minutes) % 60), 2);
                        }
                    }
                    break;
                default:
                    sb.append(pattern.charAt(i));
            }
        }
        return sb.toString();
    }

    private static void number(StringBuilder sb, Integer v, int add) {
        // The value is printed plus add, so with add 1 a stored 11 prints 12, and a stored 0
        // prints 01.
        if (v != null) pad(sb, Integer.toString(v + add), 2);
    }

    private static void pad(StringBuilder sb, String digits, int width) {
        // Pads with zeros on the left up to width. A longer string is written whole and never cut.
        for (int n = digits.length(); n < width; n++) sb.append('0');
        sb.append(digits);
    }
}
