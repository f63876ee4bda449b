/*
 * Describes one validation finding as a type, a code, a message text and an optional location in
 * the document, serialised by JAXB in propOrder sequence under the ValidationMessage type name.
 * fromErrorCode builds one from an ErrorCodes value, deriving the type from the first letter of
 * its code, and toString renders the code together with the text.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import dk.zenberia.oxalis.as4.error.ErrorCodes;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * DTO representing a validation message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidationMessage", propOrder = {"validationMessageType", "code", "message", "lineReference"})
public class ValidationMessage {

    // No @XmlElement is needed because FIELD access binds every non-static, non-transient field,
    // so all four fields are written.
    @Schema(description = "Type of validation message")
    private ValidationMessageType validationMessageType;

    @Schema(description = "A unique code for the error/warning", example = "SCHMTRN-1")
    private String code;

    @Schema(description = "The error/validation message", example = "[BR-CO-16]-Amount due for payment (BT-115) = Invoice total amount with VAT (BT-112) -Paid amount (BT-113) +Rounding amount (BT-114).")
    private String message;

    @Schema(description = "XPath expression indicating where in the document the error/warning applies (if applicable)", example = "/*:CreditNote[namespace-uri()='urn:oasis:names:specification:ubl:schema:xsd:CreditNote-2'][1]/*:LegalMonetaryTotal[namespace-uri()='urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2'][1]")
    private String lineReference;

    public ValidationMessage() {
    }

    public ValidationMessage(ValidationMessageType validationMessageType, String code, String message) {
        // Delegates with a null lineReference, for findings that do not point at a location.
        this(validationMessageType, code, message, null);
    }

    public ValidationMessage(ValidationMessageType validationMessageType, String code, String message, String lineReference) {
        this.validationMessageType = validationMessageType;
        this.code = code;
        this.message = message;
        this.lineReference = lineReference;
    }

    public ValidationMessageType getValidationMessageType() {
        return validationMessageType;
    }

    public void setValidationMessageType(ValidationMessageType validationMessageType) {
        this.validationMessageType = validationMessageType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // A null or empty code leaves just the message, for example "text"; otherwise the result
        // is "SCHMTRN-1: text". A null message prints as "null" in the formatted case and is
        // returned as null otherwise.
        if (this.code != null && !this.code.isEmpty()) {
            return String.format("%s: %s", this.code, this.message);
        }
        return this.message;
    }

    public static ValidationMessage fromErrorCode(ErrorCodes errorCode, String lineReference, Object... messageParams) {
        // The code must be non-null and non-empty, since its first character is read below; an
        // empty code throws ArrayIndexOutOfBoundsException.
        final String code = errorCode.getErrorCode(), message = errorCode.formatErrorMessage(messageParams);
        final ValidationMessageType type;
        // Only the first letter decides the type, and the match is case-sensitive: "E..." gives
        // ERROR, "W..." gives WARNING, and anything else, such as "SCHMTRN-1" or a lower-case "e",
        // gives INFORMATION.
        switch (code.toCharArray()[0]) {
            case 'E':
                type = ValidationMessageType.ERROR;
                break;
            case 'W':
                type = ValidationMessageType.WARNING;
                break;
            default:
                type = ValidationMessageType.INFORMATION;
                break;
        }
        return new ValidationMessage(type, code, message, lineReference);
    }

    public String getLineReference() {
        return lineReference;
    }

    public void setLineReference(String lineReference) {
        this.lineReference = lineReference;
    }
}
