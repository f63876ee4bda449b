/*
 * Guice wiring: DocumentBuilder injections go through DocumentBuilderProvider, and one
 * SBDPayloadExtractorImpl per injector receives a Provider so it can request a builder on each
 * extraction.
 */
package dk.zenberia.oxalis.as4.util;

import com.google.inject.AbstractModule;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import javax.xml.parsers.DocumentBuilder;

public class UtilityModule extends AbstractModule {

	@Override
	protected void configure() {
        bind(DocumentBuilder.class).toProvider(DocumentBuilderProvider.class);
	}

	@Provides
	@Singleton
    SBDPayloadExtractor providePayloadExtractor(Provider<DocumentBuilder> documentBuilderProvider) {
		return new SBDPayloadExtractorImpl(documentBuilderProvider);
	}
}
