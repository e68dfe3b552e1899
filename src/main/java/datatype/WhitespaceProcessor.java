package datatype;

import java.io.Serializable;

/** Normalises the whitespace of a lexical value before it is checked or converted. */
public class WhitespaceProcessor implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Turns each run of tab, CR, LF and space into one space and drops those at both ends. */
    public static final WhitespaceProcessor COLLAPSE = new WhitespaceProcessor();

    public String normalize(String text) {
        String s = text.replaceAll("[\t\n\r ]+", " ");
        int start = s.startsWith(" ") ? 1 : 0;
        // The length check handles a single space: " " gives start 1 and end 1, so the result is
        // "". Without the check, substring(1, 0) would throw.
        int end = s.length() > start && s.endsWith(" ") ? s.length() - 1 : s.length();
        return s.substring(start, end);
    }
}
