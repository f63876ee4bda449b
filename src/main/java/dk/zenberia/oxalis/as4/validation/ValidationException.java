/*
 * Checked exception for validation failures, built from a message, a cause, or both.
 */
package dk.zenberia.oxalis.as4.validation;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ValidationException(Throwable cause) {
        super(cause);
    }
}
