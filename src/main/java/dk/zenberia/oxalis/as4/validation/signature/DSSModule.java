/*
 * Guice module that wires the XAdES signing and DSS signature validation objects. configure
 * registers Bouncy Castle, initialises WSS4J and binds the SignatureValidationConf settings. It
 * also maps the policy, verifier, signature parameters and XAdES service to unscoped providers.
 * The @Provides methods build singletons: the AP truststore as trust source, an online CRL source
 * behind a file cache with an optional proxy, the keystore token connection and its signing key,
 * the signature factory and validator, and the XML document validator factory.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import com.google.inject.AbstractModule;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import dk.zenberia.oxalis.as4.mode.Mode;
import dk.zenberia.oxalis.as4.signature.SignatureFactory;
import dk.zenberia.oxalis.as4.signature.SignatureFactoryImpl;
import dk.zenberia.oxalis.as4.signature.XAdESServiceProvider;
import dk.zenberia.oxalis.as4.signature.XAdESSignatureParametersProvider;
import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;

import eu.europa.esig.dss.policy.ValidationPolicy;
import eu.europa.esig.dss.service.crl.OnlineCRLSource;
import eu.europa.esig.dss.service.http.commons.CommonsDataLoader;
import eu.europa.esig.dss.service.http.commons.FileCacheDataLoader;
import eu.europa.esig.dss.service.http.proxy.ProxyConfig;
import eu.europa.esig.dss.service.http.proxy.ProxyProperties;
import eu.europa.esig.dss.spi.x509.CertificateSource;
import eu.europa.esig.dss.spi.x509.CommonTrustedCertificateSource;
import eu.europa.esig.dss.spi.x509.KeyStoreCertificateSource;
import eu.europa.esig.dss.spi.x509.revocation.crl.CRLSource;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.validation.CertificateVerifier;
import eu.europa.esig.dss.validation.DocumentValidatorFactory;
import eu.europa.esig.dss.xades.XAdESSignatureParameters;
import eu.europa.esig.dss.xades.signature.XAdESService;
import eu.europa.esig.dss.xades.validation.XMLDocumentValidatorFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Security;

import javax.inject.Named;
import javax.xml.parsers.DocumentBuilder;

import network.oxalis.api.lang.OxalisLoadingException;
import network.oxalis.api.settings.Settings;
import network.oxalis.commons.security.KeyStoreConf;
import network.oxalis.commons.settings.SettingsBuilder;

import org.apache.wss4j.dom.engine.WSSConfig;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DSSModule extends AbstractModule {

    @Override
    protected void configure() {
        // Adds Bouncy Castle only if no provider named "BC" is registered, so installing the
        // module again does not add a second instance.
        if (Security.getProvider("BC") == null) {
            Security.addProvider (new BouncyCastleProvider());
        }
        WSSConfig.init();
        // Makes Settings<SignatureValidationConf> injectable; provideCRLSource reads the proxy
        // settings from it.
        SettingsBuilder.with(binder(), SignatureValidationConf.class);
        // These bindings have no scope, so each injection or Provider.get() builds a new object.
        bind(ValidationPolicy.class).toProvider(SignatureValidationPolicyProvider.class);
        bind(CertificateVerifier.class).toProvider(CertificateVerifierProvider.class);
        bind(XAdESSignatureParameters.class).toProvider(XAdESSignatureParametersProvider.class);
        bind(XAdESService.class).toProvider(XAdESServiceProvider.class);
    }

    /**
     * The validator is a singleton but receives Providers for the verifier, policy and document
     * builder, so it can get new instances on demand instead of holding one shared object.
     */
    @Provides
    @Singleton
    SignatureValidator provideSignatureValidator(Provider<CertificateVerifier> crv,
                                                 Provider<ValidationPolicy> validationPolicyProvider,
                                                 Provider<DocumentBuilder> documentBuilderProvider,
                                                 Mode mode,
                                                 SBDPayloadExtractor sbdPayloadExtractor,
                                                 DocumentValidatorFactory documentValidatorFactory) {
        return new SignatureValidatorImpl(crv, validationPolicyProvider, documentBuilderProvider, mode, sbdPayloadExtractor, documentValidatorFactory);
    }

    @Provides
    @Singleton
    @Named("nemhandel-signature-trust")
    CertificateSource provideTrustStoreCertificateSignatureTrustStore(Mode mode) {
        String trustStorePath = mode.getString("security.truststore.ap");
        String keystoreType = trustStorePath.endsWith(".jks") ? "JKS" : "PKCS12";
        try (InputStream inputStream = getClass().getResourceAsStream(trustStorePath)) {
           CertificateSource source = new KeyStoreCertificateSource(inputStream, keystoreType, mode.getString("security.truststore.password").toCharArray());
            CommonTrustedCertificateSource trustSource = new CommonTrustedCertificateSource();
            // Every certificate in the keystore becomes a trust anchor for the verifiers built by
            // CertificateVerifierProvider.
            trustSource.importAsTrusted(source);
            return trustSource;
        } catch (IOException e) {
            throw new OxalisLoadingException("Unable to load truststore for AP.", e);
        }
    }

    @Provides
    @Singleton
    CRLSource provideCRLSource(Settings<SignatureValidationConf> settings) {

        // CRLs are fetched online through a file cache, and the cache hands the actual downloads
        // to the Commons HTTP loader.
        OnlineCRLSource source = new OnlineCRLSource();
        FileCacheDataLoader cacheDataLoader = new FileCacheDataLoader();
        CommonsDataLoader dataLoader = new CommonsDataLoader();

        // A proxy is set only when the host is non-empty; the "" default from
        // SignatureValidationConf keeps direct connections. The same proxy properties serve both
        // HTTP and HTTPS CRL URLs.
        if (settings.getString(SignatureValidationConf.CRL_PROXY_HOST) != null && !settings.getString(SignatureValidationConf.CRL_PROXY_HOST).isEmpty()) {
            ProxyProperties properties = new ProxyProperties();
            properties.setHost(settings.getString(SignatureValidationConf.CRL_PROXY_HOST));
            properties.setPort(settings.getInt(SignatureValidationConf.CRL_PROXY_PORT));
            properties.setUser(settings.getString(SignatureValidationConf.CRL_PROXY_USER));
            properties.setPassword(settings.getString(SignatureValidationConf.CRL_PROXY_PASSWORD).toCharArray());
            ProxyConfig proxyConfig = new ProxyConfig();
            proxyConfig.setHttpProperties(properties);
            proxyConfig.setHttpsProperties(properties);
            dataLoader.setProxyConfig(proxyConfig);
        }

        cacheDataLoader.setDataLoader(dataLoader);
        // 1,800,000 ms is 30 × 60 × 1000; cached CRL responses older than that are downloaded
        // again.
        cacheDataLoader.setCacheExpirationTime(1800000L); // half an hour
        source.setDataLoader(cacheDataLoader);
        return source;
    }

    @Provides
    @Singleton
    KeystoreSignatureTokenConnectionWrapper providesKeystoreConnectionWrapper(KeyStore keyStore,
                                                                              Settings<KeyStoreConf> keyStoreConfSettings) {
        return new KeystoreSignatureTokenConnectionWrapper(keyStore,
                new KeyStore.PasswordProtection(keyStoreConfSettings.getString(KeyStoreConf.PASSWORD).toCharArray()));
    }

    @Provides
    @Singleton
    DSSPrivateKeyEntry provideSignaturePrivateKeyEntry(KeystoreSignatureTokenConnectionWrapper signatureTokenConnection,
                                                       Settings<KeyStoreConf> keyStoreConfSettings) {
        return signatureTokenConnection.getKey(keyStoreConfSettings.getString(KeyStoreConf.KEY_ALIAS));
    }

    /**
     * The factory gets Providers for the XAdES service and parameters, so it can obtain new ones
     * on demand. The token connection, key and payload extractor are shared singletons.
     */
    @Provides
    @Singleton
    SignatureFactory provideSignatureFactory(Provider<XAdESService> documentSignatureServiceProvider,
                                             KeystoreSignatureTokenConnectionWrapper signatureTokenConnection,
                                             DSSPrivateKeyEntry signaturePrivateKeyEntry,
                                             Provider<DocumentBuilder> documentBuilderProvider,
                                             SBDPayloadExtractor payloadExtractor,
                                             Provider<XAdESSignatureParameters> xAdESSignatureParametersProvider) {
        return new SignatureFactoryImpl(documentSignatureServiceProvider, signatureTokenConnection, signaturePrivateKeyEntry, documentBuilderProvider, payloadExtractor, xAdESSignatureParametersProvider);
    }

    @Provides
    @Singleton
    DocumentValidatorFactory provideXMLDocumentValidatorFactory() {
        return new XMLDocumentValidatorFactory();
    }
}
