package dk.zenberia.oxalis.as4.config.documenttype;

/**
 * The kind of message level response that answers a document type.
 */
public enum MessageLevelResponseType {
    OIOUBL_APPLICATION_RESPONSE,
    PEPPOL_MESSAGE_LEVEL_RESPONSE
}
