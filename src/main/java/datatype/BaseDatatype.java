/*
 * Base for datatypes that whitespace-normalize a lexical string before passing it to subclass
 * hooks. The final entry points createValue, parse, checkValid and isValid each run the string
 * through the type's WhitespaceProcessor first. They then call convertValue, parseFromNormalized,
 * validate or isValidRaw, so those hooks always receive normalized text. Static helpers format
 * localized messages from one resource bundle, and getFacet looks facets up through the chain of
 * base types.
 */
package datatype;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public abstract class BaseDatatype implements Datatype {




    private static final long serialVersionUID = 1L;

    /**
     * This context is rather generous. It accepts any entity as unparsed entities
     * and any namespace prefix.
     */
    public static final validation.ValidationContext defaultContext = new validation.ValidationContext() {
        public boolean isUnparsedEntity(String name) {
            // be generous. Accept any entity name.
            return true;
        }
        public String resolveNamespacePrefix(String prefix) {
            // be generous. resolve all namespace prefixes
            return "abc";
        }
    };


    /**
     * namespace URI of this type.
     */
    public final String namespaceUri;

    public final String typeName;

    /**
     * Every final entry point below calls this processor, so it must be non-null or those calls
     * throw NullPointerException.
     */
    public final WhitespaceProcessor whitespaceProcessor;

    public BaseDatatype( String _namespaceUri, String _typeName, WhitespaceProcessor _whiteSpace )
    {
        namespaceUri = _namespaceUri;
        typeName = _typeName;
        whitespaceProcessor=_whiteSpace;
    }

    public static String getMessage( String propertyName ) {
        return formatMessage(propertyName,null);
    }

    /** loads a string resource and formats it with specified arguments. */
    public static String formatMessage(String propertyName, Object[] args ) {
        // The bundle is looked up again on each call, and a missing key makes getString throw
        // MissingResourceException. With null args, as getMessage passes, MessageFormat leaves
        // placeholders such as {0} in the text unreplaced.
        ResourceBundle rsrc = ResourceBundle.getBundle("com.sun.msv.datatype.xsd.Messages");
        return MessageFormat.format(rsrc.getString(propertyName), args);
    }

    public static String formatMessageWith3Args(String propertyName, Object arg1, Object arg2, Object arg3) {
        return formatMessage(propertyName,new Object[]{arg1,arg2,arg3});
    }
    public static String formatMessageWith1Arg(String propertyName, Object arg1) {
        return formatMessage(propertyName,new Object[]{arg1});
    }
    public static String formatMessageWith2Args(String propertyName, Object arg1, Object arg2) {
        return formatMessage(propertyName,new Object[]{arg1,arg2});
    }



    public abstract Object parseFromNormalized(String lex, validation.ValidationContext context);


    public abstract void validate(String content, validation.ValidationContext context) throws validation.DatatypeException;

    public final Object createValue(String content, validation.ValidationContext _context) {
        return convertValue(whitespaceProcessor.normalize(content),_context);
    }

    /**
     * The lookup recurses up the base-type chain, so the answer comes from the nearest ancestor
     * that overrides this method. A type with no base type returns null.
     */
    public FacetMap getFacet(String facetName) {
        Datatype baseType = getBaseType();
        if(baseType!=null)
            return baseType.getFacet(facetName);
        return null;
    }

    public abstract Object convertValue(String content, validation.ValidationContext _context);

    public final boolean isValid(String content, validation.ValidationContext _context) {
        content = whitespaceProcessor.normalize(content);

        // Simple types are judged by conversion alone, and a null from convertValue means the
        // value is invalid. Other types are checked with isValidRaw on the same normalized text.
        if(isSimpleType())
            return convertValue(content,_context)!=null;

        return isValidRaw(content,_context);
    }

    public abstract boolean isValidRaw(String content, validation.ValidationContext context);

    public abstract TypeDetails getTypeDetails();




    public String getName()
    {
        return typeName;
    }

    public final void checkValid(String content, validation.ValidationContext _context) throws validation.DatatypeException {
        validate(whitespaceProcessor.normalize(content),_context);
    }

    public final Object parse(String content, validation.ValidationContext _context) {
        return parseFromNormalized(whitespaceProcessor.normalize(content),_context);
    }

    public boolean isSimpleType() {
        return false;
    }
}
