/*
 * Builds a new XAdES parameter set on every get. It uses the injected private key entry's
 * certificate and chain, the baseline B level and detached packaging, so the signed data is
 * referenced rather than embedded.
 */
package dk.zenberia.oxalis.as4.signature;

import com.google.inject.Inject;
import com.google.inject.Provider;

import eu.europa.esig.dss.enumerations.SignatureLevel;
import eu.europa.esig.dss.enumerations.SignaturePackaging;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.xades.XAdESSignatureParameters;

import java.util.Date;

public class XAdESSignatureParametersProvider implements Provider<XAdESSignatureParameters> {

    private final DSSPrivateKeyEntry signaturePrivateKey;

    @Inject
    public XAdESSignatureParametersProvider(DSSPrivateKeyEntry signaturePrivateKey) {
        this.signaturePrivateKey = signaturePrivateKey;
    }

    @Override
    public XAdESSignatureParameters get() {
        XAdESSignatureParameters signatureParameters = new XAdESSignatureParameters();
        // The signing date is the moment get is called. A parameter set reused later keeps that
        // earlier date.
        signatureParameters.bLevel().setSigningDate(new Date());
        signatureParameters.setSigningCertificate(signaturePrivateKey.getCertificate());
        // The chain comes from the key entry, so it is whatever chain the keystore holds for that
        // key.
        signatureParameters.setCertificateChain(signaturePrivateKey.getCertificateChain());
        signatureParameters.setSignatureLevel(SignatureLevel.XAdES_BASELINE_B);
        signatureParameters.setSignaturePackaging(SignaturePackaging.DETACHED);
        return signatureParameters;
    }
}
