package jsoncore;

/** Kinds of tokens a TokenParser reports. */
public enum TokenType {
    /**
     * The only constant, so any non-null nextToken result is FIELD_NAME.
     */
    FIELD_NAME
}
