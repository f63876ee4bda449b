/*
 * Contract for checking a received message's document signature, with constants naming the
 * signature type value and the XAdES payload entry name.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.validation.ValidationException;

public interface SignatureValidator {

    String NEMHANDEL_SIGNATURE_TYPE_VALUE = "NEMHANDEL_EDELIVERY_SIGNATURE";
    String XAdES_SIGNATURE_PAYLOAD_NAME = "payload.xml";

    ValidationResult validate(Message message, SBDMessageContext sbdMessageContext) throws ValidationException;
}
