/*
 * Returns the input unchanged unless its root element has the SBD namespace and local name. For an
 * SBD it picks the first child element that is not taken as the header and deep-copies it into a
 * new document built by a DocumentBuilder from the provider.
 */
package dk.zenberia.oxalis.as4.util;

import com.google.inject.Provider;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import network.oxalis.vefa.peppol.sbdh.Ns;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SBDPayloadExtractorImpl implements SBDPayloadExtractor {

    private final Provider<DocumentBuilder> documentBuilderProvider;

    public SBDPayloadExtractorImpl(Provider<DocumentBuilder> documentBuilderProvider) {
        this.documentBuilderProvider = documentBuilderProvider;
    }

    @Override
	public Document extractPayload(Document doc) throws ParserConfigurationException {

		if (doc == null)
			return null;

		var rootElement = doc.getDocumentElement();

		if (!Ns.QNAME_SBD.getNamespaceURI().equals(rootElement.getNamespaceURI()) ||
			!Ns.QNAME_SBD.getLocalPart().equals(rootElement.getLocalName())) {
			return doc;
		}

        NodeList children = rootElement.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node current = children.item(i);
			if (current == null) {
				continue;
			}
			if (current.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			// An element is taken only when its namespace and its local name both differ from the
			// SBDH's.
			if (!Ns.QNAME_SBDH.getNamespaceURI().equals(current.getNamespaceURI()) &&
					!Ns.QNAME_SBDH.getLocalPart().equals(current.getLocalName())) {
				// If no child qualifies, rootElement stays the SBD root and the whole SBD is
				// copied.
				rootElement = (Element) current;
				break;
			}
		}

		DocumentBuilder builder = documentBuilderProvider.get();
		Document payloadDocument = builder.newDocument();
		// A deep import copies the subtree, leaving the input document unchanged.
		Node payloadRootElement = payloadDocument.importNode(rootElement, true);
		payloadDocument.appendChild(payloadRootElement);

		return payloadDocument;
	}
}
