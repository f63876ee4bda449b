/*
 * Returns the UUID under which a submitted document was accepted, as the messageResponse XML root;
 * the class holds that single value and sets it only through its constructor or setter.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(namespace = "http://www.zenberia.dk/oxalis/api", name = "messageResponse")
@XmlAccessorType(XmlAccessType.FIELD)
public class MessageResponse {

    @XmlElement
    @Schema(description = "Unique UUID of the document transmission (extracted from StandardBusinessDocumentHeader/DocumentIdentifcation/InstanceIdentifier).If not specified, one will be generated and added to the document.", example = "cfa510ec-2465-4a41-9289-db1290936785")
    private String messageUuid;

    /**
     * JAXB needs this no-argument constructor; the UUID starts null.
     */
    public MessageResponse() {
    }

    /**
     * Used when the UUID is already known at creation.
     */
    public MessageResponse(String messageUuid) {
        this.messageUuid = messageUuid;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }
}
