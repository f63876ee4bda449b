/*
 * Outbound exception variant that also holds the ValidationResult and, in most constructors, the
 * log entries gathered so far. Every constructor takes the message UUID from the result and passes
 * a null error code, so a non-null ValidationResult is required. Callers can read back both the
 * result and the log list.
 */
package dk.zenberia.oxalis.as4.handlers;

import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;

import java.util.List;

public class OutboundValidationException extends OutboundException {

    private ValidationResult validationResult;
    private List<MessageLog> messageLogList;

    /**
     * The result's own toString becomes the exception message.
     */
    public OutboundValidationException(ValidationResult validationResult, List<MessageLog> messageLogList) {
        super(validationResult.getMessageUuid(), null, validationResult.toString());
        this.validationResult = validationResult;
        this.messageLogList = messageLogList;
    }

    /**
     * This form stores no log list, so getMessageLogList returns null for exceptions built with
     * it.
     */
    public OutboundValidationException(String message, Throwable cause, ValidationResult validationResult) {
        super(validationResult.getMessageUuid(), null, message, cause);
        this.validationResult = validationResult;
    }

    public OutboundValidationException(String message, ValidationResult validationResult, List<MessageLog> messageLogList) {
        super(validationResult.getMessageUuid(), null, message);
        this.validationResult = validationResult;
        this.messageLogList = messageLogList;
    }

    public OutboundValidationException(String message, Throwable cause, ValidationResult validationResult, List<MessageLog> messageLogList) {
        super(validationResult.getMessageUuid(), null, message, cause);
        this.validationResult = validationResult;
        this.messageLogList = messageLogList;
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }

    /**
     * May be null when the cause-only constructor was used.
     */
    public List<MessageLog> getMessageLogList() {
        return messageLogList;
    }
}
