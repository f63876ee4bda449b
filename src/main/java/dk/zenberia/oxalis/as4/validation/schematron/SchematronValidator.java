package dk.zenberia.oxalis.as4.validation.schematron;

import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.validation.ValidationException;

import org.w3c.dom.Document;

public interface SchematronValidator {

    /**
     * Validates the payload of the document with the schematron documents of its document type.
     */
    ValidationResult validate(Document document, DocumentTypeConfig documentTypeConfig, SBDMessageContext messageContext) throws ValidationException;
}
