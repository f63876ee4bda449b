/*
 * Checked exception that wraps any failure to convert a message level response and keeps its
 * cause.
 */
package dk.zenberia.oxalis.as4.async.response;

public class MessageLevelResponseConverterException extends Exception {

    public MessageLevelResponseConverterException(String message, Throwable cause) {
        super(message, cause);
    }
}
