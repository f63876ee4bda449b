/*
 * Checks that a PasswordHasher hash matches the password it came from, but not a differently cased
 * password or a stored value that is the plain text itself.
 */
package dk.zenberia.oxalis.as4.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PasswordHasherTest {

    @BeforeAll
    static void registerBouncyCastle() {
        // Registers BC once, before any hashing.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    @Test
    void hashedPasswordMatchesOnlyItsOwnPassword() {
        PasswordHasher hasher = new PasswordHasher();
        String stored = hasher.hashPassword("secret");

        assertTrue(hasher.matches("secret", stored));
        assertFalse(hasher.matches("Secret", stored));
        // The stored value here is the plain password, not a hash, and it must not match.
        assertFalse(hasher.matches("secret", "secret"));
    }
}
