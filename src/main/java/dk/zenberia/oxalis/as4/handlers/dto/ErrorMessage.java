/*
 * JAXB and OpenAPI data class for one error: a code and its text, marshalled in that order
 * straight from the fields.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DTO representing one error of an error response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorMessage", propOrder = {"errorCode", "errorMessage"})
public class ErrorMessage {

    // Field access means JAXB needs no getters or setters for these values.
    @XmlElement
    @Schema(description = "A unique code for the error", example = "E-APS24003")
    private String errorCode;

    @XmlElement
    @Schema(description = "The error message", example = "Error while transmitting request")
    private String errorMessage;

    // No-argument constructor that JAXB needs to create instances when unmarshalling.
    public ErrorMessage() {
    }

    public ErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
