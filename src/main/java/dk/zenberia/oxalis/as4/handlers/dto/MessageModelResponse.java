/*
 * Wraps a single message model in the root element messageModelResponse, so JAXB can return it as
 * a document of its own.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO wrapping the model of one message.
 */
@XmlRootElement(namespace = "http://www.zenberia.dk/oxalis/api", name = "messageModelResponse")
@XmlAccessorType(XmlAccessType.FIELD)
public class MessageModelResponse {

    @XmlElement
    @Schema(implementation = MessageModel.class, description = "The message")
    private MessageModel message;

    /**
     * No-argument constructor that JAXB needs.
     */
    public MessageModelResponse() {
    }

    public MessageModelResponse(MessageModel message) {
        this.message = message;
    }
}
