package dk.zenberia.oxalis.as4.validation.version;

import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;

public interface VersionValidator {

    /**
     * Whether this access point's version may send the message: an error result when it is below the lowest
     * accepted version.
     */
    ValidationResult isVersionValid(Message message);
}
