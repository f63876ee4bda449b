/*
 * Collects the errors and warnings of one validation run, along with the validation type and the
 * UUID of the checked document, and marshals them in a fixed element order. Results from several
 * steps can be merged with addAll, and a caller tells success from failure with hasErrors.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import dk.zenberia.oxalis.as4.validation.ValidationType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DTO representing the result of a validation: its errors and warnings.
 */
@XmlRootElement(namespace = "http://www.zenberia.dk/oxalis/api", name = "validationResult")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"validationType", "errors", "warnings", "messageUuid"})
public class ValidationResult {

    @XmlElement
    @Schema(description = "Which validations were run")
    private ValidationType validationType;

    // Starts empty rather than null, so hasErrors, addError and addAll work on a new instance.
    @XmlElement
    @Schema(description = "The errors found")
    private List<ValidationMessage> errors = new ArrayList<>();

    @XmlElement
    @Schema(description = "The warnings found")
    private List<ValidationMessage> warnings = new ArrayList<>();

    @XmlElement
    @Schema(description = "MessageUUID of the validated document", example = "cfa510ec-2465-4a41-9289-db1290936785")
    private String messageUuid;

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }

    public void setValidationType(ValidationType validationType) {
        this.validationType = validationType;
    }

    // Returns the live list, so changes made by the caller change this result.
    public List<ValidationMessage> getErrors() {
        return errors;
    }

    public List<ValidationMessage> getWarnings() {
        return warnings;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public boolean hasWarnings() {
        return !warnings.isEmpty();
    }

    public void addError(ValidationMessage error) {
        errors.add(error);
    }

    // Shortcut that builds an ERROR-typed message from a code and its text.
    public void addError(String code, String message) {
        addError(new ValidationMessage(ValidationMessageType.ERROR, code, message));
    }

    // Merges only errors and warnings; this result keeps its own type and UUID, and a null
    // argument is ignored.
    public void addAll(ValidationResult other) {
        if (other != null) {
            errors.addAll(other.errors);
            warnings.addAll(other.warnings);
        }
    }

    @Override
    public String toString() {
        return "ValidationResult{messageUuid=" + messageUuid + ", validationType=" + validationType
                + ", errors=" + errors + ", warnings=" + warnings + "}";
    }
}
