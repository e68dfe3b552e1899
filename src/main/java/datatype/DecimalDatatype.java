/*
 * Validates an xs:decimal form by pattern, then converts it to BigDecimal; null means invalid.
 */
package datatype;

import java.math.BigDecimal;

/** xs:decimal: an optional sign, digits and an optional fraction, as a BigDecimal. */
public class DecimalDatatype extends ConcreteDatatype {

    private static final long serialVersionUID = 1L;

    public static final DecimalDatatype INSTANCE = new DecimalDatatype();

    public DecimalDatatype() {
        super("decimal", null);
    }

    public Object convertValue(String normalizedStr, validation.ValidationContext ctxt) {
        // Example: "+.5" and "5." pass, giving 0.5 and 5, while "." and "1e3" fail, so exponent
        // forms never reach BigDecimal.
        if (!normalizedStr.matches("[+-]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)")) {
            return null;
        }
        return new BigDecimal(normalizedStr);
    }

    public Datatype getBaseType() {
        return null;
    }
}
