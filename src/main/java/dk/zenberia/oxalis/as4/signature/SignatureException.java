/*
 * Checked exception carrying a message and the cause it wraps.
 */
package dk.zenberia.oxalis.as4.signature;

public class SignatureException extends Exception {

    public SignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
