/*
 * Checked exception whose message is an ErrorCodes entry formatted with the given arguments as
 * "code: message", with or without a cause.
 */
package dk.zenberia.oxalis.as4.async.response;

import dk.zenberia.oxalis.as4.error.ErrorCodes;

public class MessageLevelResponseCreationException extends Exception {

    public MessageLevelResponseCreationException(ErrorCodes errorCode, Throwable cause, Object... args) {
        super(errorCode.formatErrorMessage(args), cause);
    }

    public MessageLevelResponseCreationException(ErrorCodes errorCode, Object... args) {
        super(errorCode.formatErrorMessage(args));
    }
}
