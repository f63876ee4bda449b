/*
 * Guice module that builds the document type configs once and shares them with a single resolver.
 */
package dk.zenberia.oxalis.as4.config.documenttype;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import com.typesafe.config.Config;

import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The document types of the setting "document.types" (see reference.conf), in their order, and their resolver.
 */
public class DocumentTypeModule extends AbstractModule {

    @Provides
    @Singleton
    Set<DocumentTypeConfig> provideDocumentTypeConfigs(Config config) {
        // The LinkedHashSet keeps the configured order, which the first-match lookup of the
        // resolver depends on; DocumentTypeConfig keeps identity equality, so every entry is kept.
        return config.getConfigList("document.types").stream()
                .map(DocumentTypeConfig::new)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Provides
    @Singleton
    DocumentTypeConfigResolver provideDocumentTypeConfigResolver(Set<DocumentTypeConfig> documentTypeConfigs, SBDPayloadExtractor payloadExtractor) {
        return new DocumentTypeConfigResolver(documentTypeConfigs, payloadExtractor);
    }
}
