/*
 * Datatype for long values whose conversion turns a normalized string into a Long, or into null
 * when it does not parse.
 */
package datatype;

public class LongDatatype extends ConcreteDatatype {

   private static final long serialVersionUID = 1L;

    public final static LongDatatype INSTANCE = new LongDatatype();

    public LongDatatype(String typeName, BaseDatatype baseType) {
        super(typeName, baseType);
    }

    public LongDatatype() {
        // Registered under the name long, derived from the decimal type and bounded by the full
        // signed 64-bit range.
        super("long", createRangeDetails(DecimalDatatype.INSTANCE,
                new Long(Long.MIN_VALUE), new Long(Long.MAX_VALUE)));
    }

    public static Long parseLong(String str) {
        // A NumberFormatException becomes null, so callers test the result instead of catching the
        // exception.
        try {
            return new Long(toLong(str));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }


    public Object convertValue(String normalizedStr, validation.ValidationContext ctxt) {
        return parseLong(normalizedStr);
    }

    public Datatype getBaseType() {
        return DecimalDatatype.INSTANCE;
    }
}
