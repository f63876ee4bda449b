/*
 * Checks that a message's sender is registered to receive the response type set for its document
 * type. It does this by an SMP lookup with the sender as receiver. A lookup failure whose cause
 * chain holds a LookupException or EndpointNotFoundException becomes an error in the returned
 * result. Any other transmission failure is rethrown. A parse failure or an unknown response type
 * raises ValidationException.
 */
package dk.zenberia.oxalis.as4.validation.registration;

import com.google.inject.Injector;

import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.config.documenttype.MessageLevelResponseType;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;

import network.oxalis.api.lang.OxalisTransmissionException;
import network.oxalis.api.lookup.LookupService;
import network.oxalis.vefa.peppol.common.lang.EndpointNotFoundException;
import network.oxalis.vefa.peppol.common.lang.PeppolParsingException;
import network.oxalis.vefa.peppol.common.model.DocumentTypeIdentifier;
import network.oxalis.vefa.peppol.common.model.Header;
import network.oxalis.vefa.peppol.common.model.ParticipantIdentifier;
import network.oxalis.vefa.peppol.common.model.ProcessIdentifier;
import network.oxalis.vefa.peppol.lookup.api.LookupException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistrationValidatorImpl implements RegistrationValidator {

    private static final Logger log = LoggerFactory.getLogger(RegistrationValidatorImpl.class);
    private final LookupService lookupService;

    /**
     * Bounds the cause-chain walk, so a chain that loops back on itself cannot keep the loop
     * running forever.
     */
    private static final long MAX_LOOP_COUNTER = 10000;

    /**
     * Each document type is paired with a process: 247 goes with 250 for OIOUBL, and 248 goes with
     * 251 for Peppol MLR.
     */
    public static final String OIOUBL_AR_DOCUMENTTYPEID = "busdox-docid-qns::urn:oasis:names:specification:ubl:schema:xsd:ApplicationResponse-2::ApplicationResponse##OIOUBL-2.1::2.1";
    public static final String PEPPOL_MLR_DOCUMENTTYPEID = "busdox-docid-qns::urn:oasis:names:specification:ubl:schema:xsd:ApplicationResponse-2::ApplicationResponse##urn:fdc:peppol.eu:poacc:trns:mlr:3::2.1";

    public static final String OIOUBL_BILSIM_PROCESSID = "oioubl-procid-ubl::Procurement-BilSim-1.0";
    public static final String PEPPOL_MLR_PROCESSID = "cenbii-procid-ubl::urn:fdc:peppol.eu:poacc:bis:mlr:3";


    public RegistrationValidatorImpl(Injector injector) {
        // The lookup service is resolved once, when Guice first provides this singleton.
        this.lookupService = injector.getInstance(LookupService.class);
    }

    @Override
    public ValidationResult validate(Message message, DocumentTypeConfig documentTypeConfig) throws ValidationException, OxalisTransmissionException {
        log.info("RegistrationValidator has been called.");

        ValidationResult result = new ValidationResult();

        List<ProcessIdentifier> processIdentifiers = new ArrayList<>();

        ParticipantIdentifier receiver;
        DocumentTypeIdentifier documentTypeIdentifier;
        MessageLevelResponseType messageLevelResponseType = documentTypeConfig.getMessageLevelResponseType();
        try {
            // The original sender is used as the receiver, because the response would travel back
            // to it.
            receiver =  ParticipantIdentifier.parse(message.getSender());
            if (MessageLevelResponseType.OIOUBL_APPLICATION_RESPONSE.equals(messageLevelResponseType)) {
                documentTypeIdentifier = DocumentTypeIdentifier.parse(OIOUBL_AR_DOCUMENTTYPEID);
                processIdentifiers.add(ProcessIdentifier.parse(OIOUBL_BILSIM_PROCESSID));
            } else if (MessageLevelResponseType.PEPPOL_MESSAGE_LEVEL_RESPONSE.equals(messageLevelResponseType)) {
                documentTypeIdentifier = DocumentTypeIdentifier.parse(PEPPOL_MLR_DOCUMENTTYPEID);
                processIdentifiers.add(ProcessIdentifier.parse(PEPPOL_MLR_PROCESSID));
            } else {
                // A null response type also ends here, since equals on the constants is false for
                // null; this exception is not a PeppolParsingException, so it passes through the
                // catch.
                throw new ValidationException("Unknown MessageLevelResponseType");
            }
        } catch (PeppolParsingException e) {
            throw new ValidationException(e);
        }

        Header header;
        // Each branch above adds exactly one process, so this loop runs once per call.
        for (ProcessIdentifier process: processIdentifiers) {
            // No sender is set, and the header carries only the response's receiver, process and
            // document type.
            header = Header.of(null, receiver, process, documentTypeIdentifier);
            try {
                // The looked-up endpoint is discarded, because a lookup that returns normally
                // means the sender can receive the response and nothing is added.
                lookupService.lookup(header);
            } catch (OxalisTransmissionException e) {
                // Walk the cause chain looking for a lookup failure
                Throwable cause = e;
                int i = 0;
                // For example, an OxalisTransmissionException wrapping a LookupException stops
                // after one step, with i equal to 1; if the chain holds neither type, cause ends
                // as null.
                while (i < MAX_LOOP_COUNTER && cause != null && !(cause instanceof LookupException) && !(cause instanceof EndpointNotFoundException)) {
                    cause = cause.getCause();
                    i++;
                }

                if (cause instanceof LookupException || cause instanceof EndpointNotFoundException) {
                    log.debug("Sender endpoint not found.", e);
                    // The missing registration is reported in the result rather than thrown, and
                    // the result names the sender, process and document type.
                    result.addError(
                            ErrorCodes.OUTBOUND_SENDER_DOES_NOT_EXIST_ERROR.getErrorCode(),
                            ErrorCodes.OUTBOUND_SENDER_DOES_NOT_EXIST_ERROR.formatErrorMessage(
                                    receiver.toString(),
                                    process.toString(),
                                    documentTypeIdentifier.toString()
                            ));
                } else {
                    log.warn("SMP lookup failed", e);
                    // Failures other than "not found", such as network errors, still abort
                    // validation.
                    throw e;
                }
            }
        }

        log.info("RegistrationValidator has completed.");
        // The result is empty when the lookup succeeded.
        return result;
    }
}
