/*
 * Adapts the prefix list of a document type to the NamespaceContext interface used by XPath, and
 * delegates every lookup to the map-based context of CXF.
 */
package dk.zenberia.oxalis.as4.config.documenttype;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

import org.apache.cxf.helpers.MapNamespaceContext;

/**
 * The namespace prefixes of a document type, for the XPaths of its configuration.
 */
public class DocumentTypeNamespaceContext implements NamespaceContext {

    private final MapNamespaceContext namespaces = new MapNamespaceContext();

    public DocumentTypeNamespaceContext(DocumentTypeConfig documentTypeConfig) {
        // Filled once at construction, in the configured order, so later changes to the config
        // list are not seen.
        documentTypeConfig.getNamespaces().forEach(ns -> namespaces.addNamespace(ns.getPrefix(), ns.getNamespace()));
    }

    @Override
    public String getNamespaceURI(String prefix) {
        return namespaces.getNamespaceURI(prefix);
    }

    @Override
    public String getPrefix(String namespaceURI) {
        return namespaces.getPrefix(namespaceURI);
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceURI) {
        return namespaces.getPrefixes(namespaceURI);
    }
}
