package dk.zenberia.oxalis.as4.async.response;

import org.w3c.dom.Document;

public interface MessageLevelResponseConverter {

    /**
     * Converts a Peppol message level response (an SBD) into an OIOUBL ApplicationResponse SBD.
     */
    Document convert(Document messageLevelResponse) throws MessageLevelResponseConverterException;
}
