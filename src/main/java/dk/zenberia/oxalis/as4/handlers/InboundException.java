/*
 * General checked exception carrying a message and, where given, the cause.
 */
package dk.zenberia.oxalis.as4.handlers;

public class InboundException extends Exception {

    public InboundException(String message) {
        super(message);
    }

    public InboundException(String message, Throwable cause) {
        super(message, cause);
    }
}
