/*
 * Builds a DSS CertificateVerifier from the injected trust source, bound as
 * "nemhandel-signature-trust", and from the CRL source, and replaces its revocation loading
 * strategy with this package's factory.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import com.google.inject.Inject;
import com.google.inject.Provider;

import eu.europa.esig.dss.spi.x509.CertificateSource;
import eu.europa.esig.dss.spi.x509.revocation.crl.CRLSource;
import eu.europa.esig.dss.validation.CertificateVerifier;
import eu.europa.esig.dss.validation.CommonCertificateVerifier;

import javax.inject.Named;

public class CertificateVerifierProvider implements Provider<CertificateVerifier> {

    private final CertificateSource trustedCertificateSource;
    private final CRLSource crlSource;

    @Inject
    public CertificateVerifierProvider(@Named("nemhandel-signature-trust") CertificateSource trustedCertificateSource, CRLSource crlSource) {
        this.trustedCertificateSource = trustedCertificateSource;
        this.crlSource = crlSource;
    }

    @Override
    public CertificateVerifier get() {
        CertificateVerifier certificateVerifier = new CommonCertificateVerifier();
        certificateVerifier.addTrustedCertSources(trustedCertificateSource);
        certificateVerifier.setCrlSource(crlSource);
        certificateVerifier.setRevocationDataLoadingStrategyFactory(new SkipOCSPRevocationDataLoadingStrategyFactory());
        return certificateVerifier;
    }
}
