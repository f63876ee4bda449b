/*
 * Guice provider that builds a DocumentBuilder from a fresh factory on every get.
 */
package dk.zenberia.oxalis.as4.util;

import com.google.inject.Provider;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * A new namespace aware DocumentBuilder for each caller, as DocumentBuilder is not thread safe.
 */
public class DocumentBuilderProvider implements Provider<DocumentBuilder> {

    @Override
    public DocumentBuilder get() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, elements would lack the namespace URIs and local names that
        // lookups such as getElementsByTagNameNS need.
        factory.setNamespaceAware(true);
        try {
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // Provider.get cannot throw checked exceptions, so a configuration failure becomes an
            // unchecked one.
            throw new IllegalStateException("Could not create a DocumentBuilder", e);
        }
    }
}
