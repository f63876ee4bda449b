/*
 * Picks the configured document type for a document by reading the root element of its payload and
 * its first CustomizationID. The configs are tried in the iteration order of the set and the first
 * match wins. With the LinkedHashSet from the module, the configuration order decides between
 * types that overlap.
 */
package dk.zenberia.oxalis.as4.config.documenttype;

import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;

import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Finds the document type of a document (an SBD or its payload) from the root element of the payload and, where
 * two types share a root element, its CustomizationID.
 */
public class DocumentTypeConfigResolver {

    /**
     * The UBL common basic components namespace, which holds the CustomizationID element.
     */
    private static final String CBC_NAMESPACE = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2";

    private final Set<DocumentTypeConfig> documentTypeConfigs;
    private final SBDPayloadExtractor payloadExtractor;

    public DocumentTypeConfigResolver(Set<DocumentTypeConfig> documentTypeConfigs, SBDPayloadExtractor payloadExtractor) {
        this.documentTypeConfigs = documentTypeConfigs;
        this.payloadExtractor = payloadExtractor;
    }

    public DocumentTypeConfig getDocumentTypeConfig(Document document) throws DocumentTypeConfigResolverException {
        Element root;
        try {
            root = payloadExtractor.extractPayload(document).getDocumentElement();
        } catch (ParserConfigurationException e) {
            throw new DocumentTypeConfigResolverException("Could not read the payload of the document: " + e.getMessage());
        }
        // Searches all descendants, so the first CustomizationID in document order is used, not
        // only a direct child of the root.
        NodeList customizationIds = root.getElementsByTagNameNS(CBC_NAMESPACE, "CustomizationID");
        // The value is trimmed; without the element it is null, which matches only types that have
        // no customization-id.
        String customizationId = customizationIds.getLength() > 0 ? customizationIds.item(0).getTextContent().trim() : null;

        return documentTypeConfigs.stream()
                .filter(config -> config.matches(root.getNamespaceURI(), root.getLocalName(), customizationId))
                .findFirst()
                .orElseThrow(() -> new DocumentTypeConfigResolverException(String.format(
                        "No document type is configured for {%s}%s with CustomizationID %s",
                        root.getNamespaceURI(), root.getLocalName(), customizationId)));
    }
}
