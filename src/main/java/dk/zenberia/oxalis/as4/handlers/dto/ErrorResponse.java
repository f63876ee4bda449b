/*
 * Builds the error body returned for a failed request, pairing the UUID of the message it concerns
 * with a list of ErrorMessage entries, and binds it to XML through JAXB field access.
 * fromOutboundException turns an OutboundException into a response with one entry, and addError
 * appends further entries.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import dk.zenberia.oxalis.as4.handlers.OutboundException;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DTO representing an error response with a list of errors.
 */
@XmlRootElement(namespace = "http://www.zenberia.dk/oxalis/api", name = "errorResponse")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class ErrorResponse {

    @XmlElement
    @Schema(description = "MessageUUID this error response belongs to")
    private String messageUuid;

    @XmlElement
    @Schema(description = "List of error messages")
    private List<ErrorMessage> errors;

    public ErrorResponse() {
        // Starts with an empty list so addError and JAXB unmarshalling have a list to fill;
        // getErrors on a fresh object returns an empty list, not null.
        this.errors = new ArrayList<>();
    }

    public ErrorResponse(String messageUuid, List<ErrorMessage> errors) {
        this.messageUuid = messageUuid;
        // A null list argument is replaced by an empty one.
        this.errors = errors != null ? errors : new ArrayList<>();
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }

    public List<ErrorMessage> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorMessage> errors) {
        this.errors = errors;
    }

    public void addError(ErrorMessage error) {
        // setErrors can store null, so the list is recreated here before appending.
        if (this.errors == null) {
            this.errors = new ArrayList<>();
        }
        this.errors.add(error);
    }

    public static ErrorResponse fromOutboundException(OutboundException ex) {
        final ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setMessageUuid(ex.getMessageUuid());
        // The exception's error code and message become the single entry.
        errorResponse.addError(new ErrorMessage(ex.getErrorCode(), ex.getMessage()));
        return errorResponse;
    }

}
