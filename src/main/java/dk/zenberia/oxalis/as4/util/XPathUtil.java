/*
 * Static helpers that compile an XPath expression and evaluate it against a DOM node, returning
 * the first matching node, a node set, or the node's text with a fallback.
 */
package dk.zenberia.oxalis.as4.util;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathUtil {

    private static Logger logger = LoggerFactory.getLogger(XPathUtil.class);

    private XPathUtil() {

    }

    /**
     * Gives defaultValue both when nothing matches and when the expression fails; the failure is
     * logged at warn, not thrown. For an element the text joins all descendant text.
     */
    public static String evaluateXPath(Node node, XPath xpath, String xpathExpression, String defaultValue) {
        try {
            Node n = evaluateXPathNode(node, xpath, xpathExpression);
            if (n == null) {
                return defaultValue;
            }
            return n.getTextContent();
        } catch (XPathExpressionException e) {
            logger.warn("Error evaluating xpath expression {}: {}", xpathExpression, e.getMessage());
            return defaultValue;
        }
    }
    
    public static Node evaluateXPathNode(Node node, XPath xpath, String xpathExpression) throws XPathExpressionException { 
    	// Compiled afresh on each call; any prefixes in the expression must be registered on the
    	// given XPath's namespace context.
    	return (Node) xpath.compile(xpathExpression).evaluate(node, XPathConstants.NODE);
    }

    public static NodeList evaluateXPathNodeList(Document document, XPath xpath, String xpathExpression) throws XPathExpressionException {
        return (NodeList) xpath.compile(xpathExpression).evaluate(document, XPathConstants.NODESET);
    }

}
