package dom;

import xpath.BaseXPath;
import xpath.XPathException;

/**
 * Expression compiled against the shared dom4j navigator from Dom4jNavigator.getInstance().
 */
public class XPathSyntaxException extends BaseXPath {

   
    private static final long serialVersionUID = -75510941087659775L;

    /**
     * Parsing happens here, so a malformed expression throws XPathException.
     */
    public XPathSyntaxException(String xpath) throws XPathException {
        super(xpath, Dom4jNavigator.getInstance());
    }
  
}
