package dk.zenberia.oxalis.as4.validation;

import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.util.DataPairs;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;

import java.util.List;

/**
 * Implementations signal failure to run validation by throwing. Validation findings are carried in
 * the ValidationResult.
 */
public interface MessageValidator {

    /**
     * Validates a message and returns the produced message logs together with the validation result
     */
    DataPairs.Tuple2<List<MessageLog>, ValidationResult> validate(Message message, ValidationType validationType, SBDMessageContext messageContext) throws ValidationException;

}
