/*
 * Wires the message validation stack into Guice, with each validator built as a singleton from the
 * others and all of them handed to the MessageValidatorImpl. XSD schemas and compiled schematron
 * templates live in two Guava loading caches keyed by path. The schema resolver and the schematron
 * transformer factory share these caches. Because configure registers the module itself for
 * injection, Guice calls preloadSchemaAndSchematron while it builds the injector, so the selected
 * entries are cached before any message is validated.
 */
package dk.zenberia.oxalis.as4.validation;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfigResolver;
import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;
import dk.zenberia.oxalis.as4.validation.registration.RegistrationValidator;
import dk.zenberia.oxalis.as4.validation.registration.RegistrationValidatorImpl;
import dk.zenberia.oxalis.as4.validation.schema.SchemaCache;
import dk.zenberia.oxalis.as4.validation.schema.SchemaCacheLoader;
import dk.zenberia.oxalis.as4.validation.schema.SchemaResolver;
import dk.zenberia.oxalis.as4.validation.schema.SchemaResolverImpl;
import dk.zenberia.oxalis.as4.validation.schema.SchemaValidator;
import dk.zenberia.oxalis.as4.validation.schema.SchemaValidatorImpl;
import dk.zenberia.oxalis.as4.validation.schematron.SchematronTransformerFactory;
import dk.zenberia.oxalis.as4.validation.schematron.SchematronTransformerFactoryImpl;
import dk.zenberia.oxalis.as4.validation.schematron.SchematronValidationConfig;
import dk.zenberia.oxalis.as4.validation.schematron.SchematronValidator;
import dk.zenberia.oxalis.as4.validation.schematron.SchematronValidatorImpl;
import dk.zenberia.oxalis.as4.validation.schematron.XSLTCache;
import dk.zenberia.oxalis.as4.validation.schematron.XSLTCacheLoader;
import dk.zenberia.oxalis.as4.validation.signature.SignatureValidator;
import dk.zenberia.oxalis.as4.validation.version.VersionCache;
import dk.zenberia.oxalis.as4.validation.version.VersionConf;
import dk.zenberia.oxalis.as4.validation.version.VersionValidator;
import dk.zenberia.oxalis.as4.validation.version.VersionValidatorImpl;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.Templates;
import javax.xml.validation.Schema;

import network.oxalis.commons.settings.SettingsBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationModule extends AbstractModule {
    private static Logger log = LoggerFactory.getLogger(ValidationModule.class);

    @Override
    protected void configure() {
        // Makes the VersionConf settings injectable for the version validation code.
        SettingsBuilder.with(binder(), VersionConf.class);
        // Without this, Guice would never call the @Inject preload method on this module instance,
        // and every schema and schematron would be loaded lazily on first use.
        requestInjection(this);
    }

    @Provides
    @Singleton
    SchemaResolver provideSchemaResolver(@SchemaCache LoadingCache<String, Schema> schemaCache) {
        // The resolver reads from the same cache that the preload fills, so preloaded schema paths
        // are served without parsing again.
        return new SchemaResolverImpl(schemaCache);
    }

    @Provides
    @Singleton
    SchemaValidator provideSchemaValidator(SchemaResolver schemaResolver, SBDPayloadExtractor payloadExtractor) {
        return new SchemaValidatorImpl(schemaResolver, payloadExtractor);
    }

    @Provides
    @Singleton
    SchematronTransformerFactory provideSchematronTransformerFactory(@XSLTCache LoadingCache<String, Templates> schematronCache) {
        // Shares the template cache with the preload step, so preloaded schematron documents are
        // already compiled.
        return new SchematronTransformerFactoryImpl(schematronCache);
    }

    @Provides
    @Singleton
    SchematronValidator provideSchematronValidator(
            SchematronTransformerFactory schematronTransformerFactory,
            DocumentTypeConfigResolver documentTypeConfigResolver,
            SBDPayloadExtractor payloadExtractor,
            Provider<DocumentBuilder> documentBuilderProvider
    ) {
        // The constructor takes the resolver first, which is a different order from this method's
        // parameters, so keep the argument order in line with the constructor when editing.
        return new SchematronValidatorImpl(
                documentTypeConfigResolver,
                schematronTransformerFactory,
                payloadExtractor,
                documentBuilderProvider
        );
    }

    @Provides
    @Singleton
    MessageValidator provideDocumentValidator(DocumentTypeConfigResolver documentTypeConfigResolver,
                                              SchemaValidator schemaValidator,
                                              SchematronValidator schematronValidator,
                                              Provider<DocumentBuilder> documentBuilderProvider,
                                              SignatureValidator signatureValidator,
                                              VersionValidator versionValidator,
                                              RegistrationValidator registrationValidator) {
        // All seven collaborators are singletons, so every caller of MessageValidator gets this
        // one instance with the same caches behind it.
        return new MessageValidatorImpl(documentTypeConfigResolver, schemaValidator, schematronValidator, documentBuilderProvider, signatureValidator, versionValidator, registrationValidator);
    }


    @Provides
    @Singleton
    VersionValidator provideVersionValidator(Injector injector) {
        // Receives the whole injector and fetches its own dependencies from it, as
        // RegistrationValidatorImpl does for LookupService in its constructor.
        return new VersionValidatorImpl(injector);
    }

    @Provides
    @Singleton
    RegistrationValidator provideregistrationValidator(Injector injector) {
        return new RegistrationValidatorImpl(injector);
    }



    @Provides
    @Singleton
    VersionCache provideVersionCache() {
        return new VersionCache();
    }

    @Provides
    @Singleton
    XSLTCacheLoader schematronCacheLoader() {
        return new XSLTCacheLoader();
    }

    @Provides
    @Singleton
    @XSLTCache
    LoadingCache<String, Templates> provideSchematronCache(XSLTCacheLoader cacheLoader) {
        // No size limit or expiry is set, so every compiled template stays cached for the
        // injector's lifetime, and a miss is compiled through XSLTCacheLoader on first get.
        return CacheBuilder.newBuilder().build(cacheLoader);
    }

    @Provides
    @Singleton
    SchemaCacheLoader schemaCacheLoader() {
        return new SchemaCacheLoader();
    }

    @Provides
    @Singleton
    @SchemaCache
    LoadingCache<String, Schema> provideSchemaCache(SchemaCacheLoader cacheLoader) {
        // Likewise unbounded, so a parsed schema is kept once loaded, whether by preload or by
        // first use.
        return CacheBuilder.newBuilder().build(cacheLoader);
    }

    /**
     * Needs a Set<DocumentTypeConfig> binding in the injector, and a failing load surfaces from
     * getAll as ExecutionException and leaves this method.
     */
    @Inject
    public void preloadSchemaAndSchematron (
            @XSLTCache LoadingCache<String, Templates> xsltCache,
            @SchemaCache LoadingCache<String, Schema> schemaCache,
            Set<DocumentTypeConfig> documentTypeConfigs) throws ExecutionException {

        // distinct removes shared paths, so two preloading configs that point at the same schema
        // path give one entry and a logged count of 1.
        List<String> preloadSchemaPaths = documentTypeConfigs.stream()
                .filter(DocumentTypeConfig::isPreloadSchema)
                .map(DocumentTypeConfig::getSchemaPath)
                .distinct()
                .collect(Collectors.toList());
        if (!preloadSchemaPaths.isEmpty()) {
            log.info("Starting preload of {} XSD schema (parsing and caching)", preloadSchemaPaths.size());
            // getAll loads every missing key through SchemaCacheLoader, and its returned map is
            // ignored because only the caching side effect matters.
            schemaCache.getAll(preloadSchemaPaths);
            log.info("Preloading of XSD schemas done");
        }

        // Takes every schematron document of each config marked for preload, and a config with no
        // documents adds nothing.
        List<String> preloadSchematronPaths = documentTypeConfigs.stream()
                .filter(DocumentTypeConfig::isPreloadSchematron)
                .flatMap(dc -> dc.getSchematronDocuments().stream())
                .map(SchematronValidationConfig::getSchematronDocumentPath)
                .collect(Collectors.toList());
        if (!preloadSchematronPaths.isEmpty()) {
            log.info("Starting preload of {} schematron documents (compilation and caching)", preloadSchematronPaths.size());
            // Compiles the listed schematron documents into the cache through XSLTCacheLoader
            // before any message arrives.
            xsltCache.getAll(preloadSchematronPaths);
            log.info("Preloading of schematron documents done");
        }
    }
}
