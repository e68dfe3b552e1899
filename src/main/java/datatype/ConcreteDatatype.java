package datatype;

/**
 * A built-in XML Schema type whose value is what convertValue makes of the collapsed lexical
 * form; a form that gives null is not valid.
 */
public abstract class ConcreteDatatype extends BaseDatatype {

    private static final long serialVersionUID = 1L;

    public static final String XML_SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";

    /** The type whose facets this one restricts. */
    public final BaseDatatype baseFacets;

    public ConcreteDatatype(String typeName, BaseDatatype baseFacets) {
        // Every concrete type has the XML Schema namespace and collapses whitespace.
        super(XML_SCHEMA_NS, typeName, WhitespaceProcessor.COLLAPSE);
        this.baseFacets = baseFacets;
    }

    /**
     * The min/max range of a type whose conversion already rejects every value outside it (as
     * toLong does for the long range), so the base's facets stand unchanged.
     */
    public static BaseDatatype createRangeDetails(BaseDatatype base, Comparable min, Comparable max) {
        return base;
    }

    /** Parses a decimal integer with an optional sign; throws when it does not fit in a long. */
    public static long toLong(String lexical) throws NumberFormatException {
        // Long.parseLong accepts a leading "+" but no spaces or fraction: "-9223372036854775808"
        // parses, while "9223372036854775808" throws NumberFormatException.
        return Long.parseLong(lexical);
    }

    public Object parseFromNormalized(String lex, validation.ValidationContext context) {
        // Gives null for an invalid form rather than throwing.
        return convertValue(lex, context);
    }

    public void validate(String content, validation.ValidationContext context) throws validation.DatatypeException {
        // A null result is the only invalid signal; an exception thrown by convertValue passes
        // through unchanged.
        if (convertValue(content, context) == null) {
            throw new validation.DatatypeException(formatMessageWith2Args(
                    "DataTypeErrorDiagnosis.InappropriateForType", content, getName()));
        }
    }

    public boolean isValidRaw(String content, validation.ValidationContext context) {
        return convertValue(content, context) != null;
    }

    public TypeDetails getTypeDetails() {
        // No derivation details are given for any concrete type.
        return null;
    }
}
