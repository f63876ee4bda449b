/*
 * Revocation loading strategy for DSS that looks only at CRL data and never queries OCSP when
 * checking a certificate's revocation status. The result depends on whether the CRL token is
 * acceptable and on the inherited fallback flag. The package-level setters fill the inherited CRL
 * and OCSP sources the strategy works from.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import eu.europa.esig.dss.model.x509.CertificateToken;
import eu.europa.esig.dss.model.x509.revocation.crl.CRL;
import eu.europa.esig.dss.model.x509.revocation.ocsp.OCSP;
import eu.europa.esig.dss.spi.x509.revocation.RevocationSource;
import eu.europa.esig.dss.spi.x509.revocation.RevocationToken;
import eu.europa.esig.dss.validation.RevocationDataLoadingStrategy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkipOCSPRevocationDataLoadingStrategy extends RevocationDataLoadingStrategy {

    private static final Logger LOG = LoggerFactory.getLogger(SkipOCSPRevocationDataLoadingStrategy.class);

    @Override
    public RevocationToken getRevocationToken(CertificateToken certificateToken, CertificateToken issuerToken) {
        LOG.info("Skipping OCSP check");
        // OCSP check bypass
        RevocationToken<?> crlToken = checkCRL(certificateToken, issuerToken);
        if (crlToken != null && isAcceptableToken(crlToken)) {
            return crlToken;
        } else {
            if (crlToken == null && LOG.isDebugEnabled()) {
                LOG.debug("There is no response for {} from CRL!", certificateToken.getDSSIdAsString());
            }
            // With fallback enabled, a missing or unacceptable CRL token is still returned, so it
            // may be null. Without fallback, null is returned.
            return (fallbackEnabled) ? crlToken : null;
        }
    }

    /**
     * Assigns the inherited CRL source, which checkCRL reads.
     */
    void setCrl(RevocationSource<CRL> crlSource) {
        this.crlSource = crlSource;
    }

    void setOcsp(RevocationSource<OCSP> ocspSource) {
        this.ocspSource = ocspSource;
    }
}
