/*
 * Provides a new XAdESService on every get. Each service is built with a CertificateVerifier
 * freshly obtained from the injected provider, so services never share verifier state.
 */
package dk.zenberia.oxalis.as4.signature;

import com.google.inject.Inject;
import com.google.inject.Provider;

import eu.europa.esig.dss.validation.CertificateVerifier;
import eu.europa.esig.dss.xades.signature.XAdESService;

public class XAdESServiceProvider implements Provider<XAdESService> {

    private Provider<CertificateVerifier> certificateVerifierProvider;

    @Inject
    public XAdESServiceProvider(Provider<CertificateVerifier> certificateVerifierProvider) {
        this.certificateVerifierProvider = certificateVerifierProvider;
    }

    @Override
    public XAdESService get() {
        return new XAdESService(certificateVerifierProvider.get());
    }
}
