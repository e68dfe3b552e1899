package validation;

/** A lexical value that does not satisfy its datatype. */
public class DatatypeException extends Exception {

    /**
     * Fixed serial version; change it only together with the serialised form.
     */
    private static final long serialVersionUID = 1L;

    public DatatypeException(String message) {
        super(message);
    }
}
