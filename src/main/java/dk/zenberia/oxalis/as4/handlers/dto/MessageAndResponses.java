/*
 * Groups a stored document with the documents sent in reply to it, so both can be returned in one
 * body under the messageAndResponses root element; it only holds the values its caller sets.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(namespace = "http://www.zenberia.dk/oxalis/api", name = "messageAndResponses")
@XmlAccessorType(XmlAccessType.FIELD)
public class MessageAndResponses {

    @XmlElement
    @Schema(implementation = MessageModel.class, description = "The original document")
    private MessageModel originalDocument;

    /**
     * Stays null until setResponses is called because no default list is created, so an unset
     * object marshals with no response elements.
     */
    @XmlElement
    @Schema(implementation = MessageModel.class, description = "The list of all responses for the original document")
    private List<MessageModel> responses;

    public MessageModel getOriginalDocument() {
        return originalDocument;
    }

    public void setOriginalDocument(MessageModel originalDocument) {
        this.originalDocument = originalDocument;
    }

    public List<MessageModel> getResponses() {
        return responses;
    }

    public void setResponses(List<MessageModel> responses) {
        this.responses = responses;
    }
}
