/*
 * Carries the target status for a message status update as the updateStatusRequest XML root,
 * holding one MessageStatus value.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(namespace = "http://www.zenberia.dk/oxalis/api", name = "updateStatusRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class UpdateStatusRequest {

    /**
     * The schema text limits the value to RECEIVED or CREATED, but no check happens in this class,
     * so any MessageStatus, or null, can be bound.
     */
    @XmlElement
    @Schema(description = "Status to set on the message. Must be either RECEIVED or CREATED.", example = "RECEIVED")
    private MessageStatus messageStatus;

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }
}
