package dk.zenberia.oxalis.as4.validation.registration;

import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.validation.ValidationException;

import network.oxalis.api.lang.OxalisTransmissionException;

/**
 * Validates whether it is possible for the Sender to receive MLR's. If this is not possible,
 * a warning should be returned to the Sender.
 */
public interface RegistrationValidator {
    /**
     * A lookup that finds no endpoint becomes an error in the returned result. Other transmission
     * failures are thrown to the caller.
     */
    ValidationResult validate(Message message, DocumentTypeConfig documentTypeConfig) throws ValidationException, OxalisTransmissionException;
}
