/*
 * Adapts an already loaded KeyStore and its password to DSS's keystore token connection. DSS reads
 * keys through the two overridden getters.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import eu.europa.esig.dss.token.AbstractKeyStoreTokenConnection;

import java.security.KeyStore;

import javax.security.auth.DestroyFailedException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeystoreSignatureTokenConnectionWrapper extends AbstractKeyStoreTokenConnection {
    private static final Logger log = LoggerFactory.getLogger(KeystoreSignatureTokenConnectionWrapper.class);

    private final KeyStore keystore;
    /**
     * DSS uses this to unlock private key entries; close destroys it.
     */
    private final KeyStore.PasswordProtection password;

    public KeystoreSignatureTokenConnectionWrapper(KeyStore keystore, KeyStore.PasswordProtection password) {
        this.keystore = keystore;
        this.password = password;
    }

    @Override
    protected KeyStore getKeyStore() {
        return keystore;
    }

    @Override
    protected KeyStore.PasswordProtection getKeyProtectionParameter() {
        return password;
    }

    @Override
    public void close() {
        if (password != null) {
            try {
                password.destroy();
            } catch (DestroyFailedException e) {
                log.error("Unable to destroy password", e);
            }
        }
    }
}
