/*
 * Factory that gives DSS a new CRL-only strategy on each create call, so every validation gets a
 * fresh instance.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import eu.europa.esig.dss.validation.RevocationDataLoadingStrategy;
import eu.europa.esig.dss.validation.RevocationDataLoadingStrategyFactory;

public class SkipOCSPRevocationDataLoadingStrategyFactory implements RevocationDataLoadingStrategyFactory {
    @Override
    public RevocationDataLoadingStrategy create() {
        return new SkipOCSPRevocationDataLoadingStrategy();
    }
}
