package jsoncore;

import java.io.IOException;

/**
 * Base of token readers: nextToken gives null at the end of the input.
 */
public abstract class TokenParser {

    public abstract TokenType nextToken() throws IOException;

    /**
     * May be null when no field name is current.
     */
    public abstract String currentName();

    public abstract void close();

    /** Parser features; none is defined, so none is on by default. */
    public static final class Option {
        /**
         * A mask with no bits set, in the form BaseTokenParser.features takes.
         */
        public static int defaultMask() {
            return 0;
        }
    }
}
