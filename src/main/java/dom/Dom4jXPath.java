package dom;

import org.jaxen.BaseXPath;
import org.jaxen.JaxenException;

/**
 * Expression compiled against the shared dom4j navigator from Dom4jNavigator.getInstance().
 */
public class XPathSyntaxException extends BaseXPath {

   
    private static final long serialVersionUID = -75510941087659775L;

    /**
     * Parsing happens here, so a malformed expression throws JaxenException.
     */
    public XPathSyntaxException(String xpath) throws JaxenException {
        super(xpath, Dom4jNavigator.getInstance());
    }
  
}
