package dk.zenberia.oxalis.as4.async.response;

import dk.zenberia.oxalis.as4.persistence.model.Message;

import org.w3c.dom.Document;

public interface MessageLevelResponseFactory {

    /**
     * Creates the message level response (a Peppol MLR in an SBD) that answers the message to its sender.
     */
    Document createMessageLevelResponse(Message message) throws MessageLevelResponseCreationException;
}
