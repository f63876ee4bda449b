/*
 * Checked exception that carries a message UUID and an error code next to its text. Both are set
 * only by the constructors and read through getters, and either may be null.
 */
package dk.zenberia.oxalis.as4.handlers;

public class OutboundException extends Exception {

    private String messageUuid;
    private String errorCode;

    public OutboundException(String messageUuid, String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.messageUuid = messageUuid;
    }

    /**
     * Same as the three-argument form, but keeps the underlying cause for the stack trace.
     */
    public OutboundException(String messageUuid, String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.messageUuid = messageUuid;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessageUuid() {
        return messageUuid;
    }


}
