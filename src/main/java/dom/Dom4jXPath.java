package dom;

import org.jaxen.BaseXPath;
import org.jaxen.JaxenException;

/**
 * Expression compiled against the shared dom4j navigator from Dom4jNavigator.getInstance().
 */
public class Dom4jXPath extends BaseXPath {

   
    /**
     * A fixed id keeps serialized instances readable after compatible changes to this class.
     */
    private static final long serialVersionUID = -75510941087659775L;

    /**
     * Parsing happens here, so a malformed expression throws JaxenException.
     */
    public Dom4jXPath(String xpath) throws JaxenException {
        super(xpath, Dom4jNavigator.getInstance());
    }
  
}
