/*
 * Lets the Jaxen XPath engine walk dom4j trees. Each Jaxen callback receives an untyped Object,
 * casts it to the matching dom4j type, and reads a name, namespace URI, string value or axis
 * iterator from it. getInstance returns the navigator held in InstanceHolder, and parseXPath
 * builds Dom4jXPath objects that are bound to that same navigator. Calls to the XPath document()
 * function reach getDocument, which parses with a SAXReader that getReader builds once. Text and
 * CDATA both count as text nodes, and a missing namespace URI is reported as an empty string.
 */
package dom;

import org.jaxen.DefaultNavigator;
import org.jaxen.FunctionCallException;
import org.jaxen.Navigator;
import org.jaxen.XPath;
import org.jaxen.JaxenConstants;
import org.jaxen.JaxenException;
import org.jaxen.util.SingleObjectIterator;

import java.util.Iterator;

import org.dom4j.Attribute;
import org.dom4j.Branch;
import org.dom4j.CDATA;
import org.dom4j.Comment;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.ProcessingInstruction;
import org.dom4j.Text;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class Dom4jNavigator extends DefaultNavigator {

    private static final long serialVersionUID = 5582300797286535936L;

    /**
     * Built on the first getReader call and then reused. Because it is transient it is not
     * serialized, so a deserialized navigator rebuilds it when it is next needed.
     */
    public transient SAXReader reader;

    
    /**
     * The JVM initializes this nested class only when one of its static members is first accessed,
     * so the navigator is created on the first getInstance call.
     */
    public static class InstanceHolder {
        public static Dom4jNavigator instance = new Dom4jNavigator();
       
        public static Dom4jNavigator get() {
            return instance;
        }
    }

 
    /**
     * Dom4jXPath's constructor also calls this method, so every expression built by parseXPath
     * shares this one navigator and its reader.
     */
    public static Navigator getInstance()  {
        return InstanceHolder.get();
    }

 
    @Override
    public Object getDocument(String uri) throws FunctionCallException {
        try {
            return getReader().read(uri);
        } catch (DocumentException e) {
            throw new FunctionCallException(
                    "Failed to parse document for URI: " + uri, e);
        }
    }

    @Override
    public String getNamespacePrefix(Object namespace) {
        return ((Namespace) namespace).getPrefix();
    }

    @Override
    public String getProcessingInstructionTarget(Object pi) {
        return ((ProcessingInstruction) pi).getTarget();

    }

    @Override
    public String getElementStringValue(Object node) {
        return stringValueOf((Node) node);
    }

   
    @Override
    public String translateNamespacePrefixToUri(String nsPrefix, Object context) {
        // The prefix is resolved against the namespaces in scope on the context element, or on a
        // non-element node's parent. For example, for an attribute of an element declaring
        // xmlns:x="u", prefix x yields "u". The result is null when no declaration matches, when
        // the node has no parent element (such as a node directly under the document), or when the
        // context is not a dom4j node.
        Element elem = null;

        if (context instanceof Element) {
            elem = (Element) context;

        } else if (context instanceof Node) {
            elem = ((Node)context).getParent();
        }

        if (elem != null) {
            Namespace ns = elem.getNamespaceForPrefix(nsPrefix);

            if (ns != null) {
                return ns.getURI();
            }
        }

        return null;
    }

    @Override
    public String getAttributeQName(Object attribute) {
        return ((Attribute) attribute).getQualifiedName();
    }

    @Override
    public String getCommentStringValue(Object node) {
        return ((Comment) node).getText();
    }

    @Override
    public String getElementNamespaceUri(Object elem) {
        String ns = ((Element) elem).getNamespaceURI();
        // dom4j's null is replaced with an empty string, so callers that compare URIs never
        // receive null.
        if (ns == null) {
            ns = "";
        }
        return ns;
    }

    @Override
    public String getAttributeNamespaceUri(Object attr) {
        String ns = ((Attribute) attr).getNamespaceURI();
        if (ns == null) {
            ns = "";
        }
        return ns;
    }

    @Override
    public String getTextStringValue(Object literal) {
        return stringValueOf((Node) literal);
    }

    @Override
    public boolean isProcessingInstruction(Object pi) {
        return (pi instanceof ProcessingInstruction);
    }

    @Override
    public XPath parseXPath(String xpath) throws JaxenException {
        return new Dom4jXPath(xpath);
    }

    @Override
    public String getProcessingInstructionData(Object pi) {
        return ((ProcessingInstruction) pi).getText();
    }

    @Override
    public boolean isText(Object node) {
        // CDATA is included so that text() also matches CDATA sections, not only plain text.
        return (node instanceof Text) || (node instanceof CDATA);
    }

    @Override
    public boolean isAttribute(Object object) {
        return (object instanceof Attribute);
    }

    @Override
    public boolean isElement(Object value) {
        return (value instanceof Element);
    }

  
    @Override
    public Iterator getChildAxisIterator(Object e) {
        // Documents and elements are Branches and yield their content nodes in document order.
        // Attributes, text and other leaves have no children, so they get the empty iterator.
        Iterator result = null;

        if (e instanceof Branch) {
            result = ((Branch) e).nodeIterator();
        }

        return (result != null) ? result : JaxenConstants.EMPTY_ITERATOR;
    }

    @Override
    public String getElementName(Object element) {
        return ((Element) element).getName();
    }

    @Override
    public boolean isComment(Object node) {
        return (node instanceof Comment);
    }

    @Override
    public boolean isNamespace(Object object) {
        return (object instanceof Namespace);
    }

    @Override
    public String getNamespaceStringValue(Object namespace) {
        return ((Namespace) namespace).getURI();
    }

    @Override
    public String getAttributeStringValue(Object attribute) {
        return stringValueOf((Node) attribute);
    }

    public SAXReader getReader() {
        // Each setFeature call has its own try block, so a parser that rejects the entity features
        // can still accept the DTD setting, and the reverse.
        if (reader == null) {
             reader = new SAXReader();
             // Merging adjacent text makes neighbouring character runs arrive as a single Text
             // node instead of several.
             reader.setMergeAdjacentText(true);
             // Do not resolve external entities or DTDs
             try {
                 reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                 reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
             } catch (SAXException e) {
                 // parser does not support these features
             }
             try {
                 reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
             } catch (SAXException e) {
                 // parser does not support this feature
             }
         }

         return reader;
    }

    public final String stringValueOf(Node node) {
        // Elements give the concatenated text of all their descendants; attributes and text nodes
        // give their own value.
        return node.getStringValue();
    }

    @Override
    public Iterator getAttributeAxisIterator(Object contextNode) {
    	// Only elements carry attributes, so any other context yields an empty attribute axis.
    	if (!(contextNode instanceof Element)) {
            return JaxenConstants.EMPTY_ITERATOR;
        }

        return ((Element)contextNode).attributeIterator();
    }

    @Override
    public String getElementQName(Object element) {
        return ((Element) element).getQualifiedName();
        }

    @Override
    public String getAttributeName(Object attr) {
        return ((Attribute) attr).getName();
    }

    @Override
    public Object getParentNode(Object node) {
        if (!(node instanceof Node)) {
            return null;
        }

        Node dom4jNode = (Node) node;

        // For a root element, getParent is null and the branch below returns its document. The
        // Document itself yields null, which ends ancestor traversal. A detached node yields null
        // because getDocument is null.
        Object parent = dom4jNode.getParent();

        // A node without a parent belongs to its document, unless it is the document itself
        if ((parent == null) && (dom4jNode.getDocument() != node)) {
            parent = dom4jNode.getDocument();
        }

        return parent;
    }

    @Override
    public Iterator getParentAxisIterator(Object contextNode) {
        Object parent = getParentNode(contextNode);
        // A null parent, which occurs for a document, a detached node or a non-dom4j object, gives
        // an empty parent axis.
        return (parent != null) ? new SingleObjectIterator(parent) : JaxenConstants.EMPTY_ITERATOR;
    }

    /**
     * The root that absolute paths start from: the node's document, or null for a detached node.
     */
    @Override
    public Object getDocumentNode(Object contextNode) {
        if (contextNode instanceof Document) {
            return contextNode;
        }
        return (contextNode instanceof Node) ? ((Node) contextNode).getDocument() : null;
    }

    @Override
    public short getNodeType(Object node) {
        // Objects that are not dom4j nodes report type 0; dom4j nodes report dom4j's own node type
        // code.
        return (node instanceof Node) ? ((Node) node).getNodeType() : 0;
    }

    @Override
    public boolean isDocument(Object object) {
        return object instanceof Document;
    }
}
