/*
 * Runs the application's MessageValidator, taken from the shared injector, over changed copies of
 * the sample invoice. Each test checks both the ValidationResult (t2) and the log entries the run
 * produced (t1). Most tests validate an incoming message with the same context. The version test
 * instead sends an outgoing message and changes the lowest accepted version in VersionCache, then
 * sets it back to null.
 */
package dk.zenberia.oxalis.as4.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;

import dk.zenberia.oxalis.as4.TestAccessPoint;
import dk.zenberia.oxalis.as4.TestDocuments;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessage;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageContent;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.util.DataPairs;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.validation.version.VersionCache;
import dk.zenberia.oxalis.as4.validation.version.VersionValidator;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import network.oxalis.api.model.Direction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * MessageValidatorImpl as ValidationModule builds it inside Oxalis, on documents received by C3 (C2 for the version).
 */
class MessageValidatorTest {

    private static Injector injector;

    @BeforeAll
    static void createInjector() {
        injector = TestAccessPoint.start();
    }

    /**
     * No account is attached; participants and document type are fixed, and each call gets a fresh
     * uuid.
     */
    private static Message message(MessageDirection direction, String xml) {
        return new Message(null, direction, "iso6523-actorid-upis::0088:1", "iso6523-actorid-upis::0088:2", "AS4",
                TestDocuments.uuid(), "busdox-docid-qns::x", new MessageContent(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static String invoice() {
        // Fresh sender, receiver and InstanceIdentifier on each call, so repeated validations
        // never share an identifier.
        return TestDocuments.sbd("peppol-invoice.xml", TestDocuments.participant(), TestDocuments.participant(), TestDocuments.uuid());
    }

    /**
     * t1 holds the log entries and t2 the result; a ValidationException from the validator reaches
     * the test unchanged.
     */
    private static DataPairs.Tuple2<List<MessageLog>, ValidationResult> validate(String xml, ValidationType type) throws ValidationException {
        return injector.getInstance(MessageValidator.class).validate(message(MessageDirection.IN, xml), type, new SBDMessageContext(false, Direction.IN, false));
    }

    private static List<String> codes(List<MessageLog> logs) {
        // Keeps the log order, so assertions can check the sequence of entries.
        return logs.stream().map(MessageLog::getCode).collect(Collectors.toList());
    }

    @Test
    void validPeppolInvoicePasses() throws Exception {
        DataPairs.Tuple2<List<MessageLog>, ValidationResult> validation = validate(invoice(), ValidationType.ALL);

        // The result's toString is the assertion message, so a failure lists the errors found.
        assertFalse(validation.t2.hasErrors(), validation.t2.toString());
        // Only log codes starting with "I-" are compared: ALL must run schema, schematron and
        // signature validation, each logging its init and done codes in this order.
        assertEquals(List.of(ErrorCodes.C3_SCHEMA_VALIDATION_INIT.getErrorCode(), ErrorCodes.C3_SCHEMA_VALIDATION_DONE.getErrorCode(),
                        ErrorCodes.C3_SCHEMATRON_VALIDATION_INIT.getErrorCode(), ErrorCodes.C3_SCHEMATRON_VALIDATION_DONE.getErrorCode(),
                        ErrorCodes.C3_SIGNATURE_VALIDATION_INIT.getErrorCode(), ErrorCodes.C3_SIGNATURE_VALIDATION_DONE.getErrorCode()),
                codes(validation.t1).stream().filter(c -> c.startsWith("I-")).collect(Collectors.toList()));
    }

    @Test
    void schemaErrorsAndAMissingCountryScopeAreErrors() throws Exception {
        // Adds an element the schema does not allow before BuyerReference, and removes the
        // COUNTRY_C1 scope.
        String xml = invoice().replace("<cbc:BuyerReference>", "<cbc:Unknown>x</cbc:Unknown><cbc:BuyerReference>")
                .replaceAll("(?s)<Scope>\\s*<Type>COUNTRY_C1</Type>.*?</Scope>", "");

        DataPairs.Tuple2<List<MessageLog>, ValidationResult> validation = validate(xml, ValidationType.SYNCHRONOUS);

        List<ValidationMessage> errors = validation.t2.getErrors();
        // The schema error comes first and the missing-scope error second, and no other errors are
        // reported.
        assertEquals(List.of("SCHEMA", ErrorCodes.SENDER_MISSING_COUNTRY_C1_SCOPE_C3.getErrorCode()),
                errors.stream().map(ValidationMessage::getCode).collect(Collectors.toList()));
        // The line reference is an XPath with prefixes and 1-based indexes that points at the
        // added element.
        assertEquals("/Invoice[1]/cbc:Unknown[1]", errors.get(0).getLineReference());
        // Both errors are also written to the log.
        assertTrue(codes(validation.t1).containsAll(List.of("SCHEMA", ErrorCodes.SENDER_MISSING_COUNTRY_C1_SCOPE_C3.getErrorCode())));
    }

    @Test
    void brokenSchematronRuleIsAnErrorAndAWarningRuleAWarning() throws Exception {
        // Dropping PayableAmount from 125.00 to 99.00 breaks rule BR-CO-16. The item
        // classification with listID TST draws a warning whose message names UNSPSC.
        String xml = invoice().replace("<cbc:PayableAmount currencyID=\"DKK\">125.00", "<cbc:PayableAmount currencyID=\"DKK\">99.00")
                .replace("<cac:ClassifiedTaxCategory>", "<cac:CommodityClassification><cbc:ItemClassificationCode listID=\"TST\" listVersionID=\"1\">"
                        + "43211503</cbc:ItemClassificationCode></cac:CommodityClassification><cac:ClassifiedTaxCategory>");

        // ASYNCHRONOUS still runs the schematron rules that this test relies on.
        DataPairs.Tuple2<List<MessageLog>, ValidationResult> validation = validate(xml, ValidationType.ASYNCHRONOUS);

        ValidationMessage error = validation.t2.getErrors().get(0);
        assertEquals("SCHMTRN-1", error.getCode());
        assertTrue(error.getMessage().startsWith("[BR-CO-16]"), error.getMessage());
        ValidationMessage warning = validation.t2.getWarnings().get(0);
        assertEquals("SCHMTRN-2", warning.getCode());
        assertTrue(warning.getMessage().contains("UNSPSC"), warning.getMessage());
        // The schematron done code is logged even though the rules found an error.
        assertTrue(codes(validation.t1).containsAll(List.of("SCHMTRN-1", "SCHMTRN-2", ErrorCodes.C3_SCHEMATRON_VALIDATION_DONE.getErrorCode())));
    }

    @Test
    void unknownDocumentTypeIsNotValidated() {
        // An unknown CustomizationID makes the validator throw instead of returning a result.
        String xml = invoice().replace("<cbc:CustomizationID>urn:cen.eu:en16931:2017", "<cbc:CustomizationID>urn:unknown");

        assertThrows(ValidationException.class, () -> validate(xml, ValidationType.ALL));
    }

    @Test
    void versionBelowTheLowestAcceptedRefusesSending() throws Exception {
        VersionCache versionCache = injector.getInstance(VersionCache.class);
        Message message = message(MessageDirection.OUT, invoice());
        try {
            // A lowest accepted version of 999.0 makes validation of the outgoing message fail,
            // with VERSION_NOT_ACCEPTED as its first error.
            versionCache.setLowestAcceptedVersion("999.0");
            ValidationResult refused = injector.getInstance(MessageValidator.class)
                    .validate(message, ValidationType.ALL, new SBDMessageContext(false, Direction.OUT, false)).t2;
            assertEquals(ErrorCodes.VERSION_NOT_ACCEPTED.getErrorCode(), refused.getErrors().get(0).getCode());

            // At 1.0 the same message passes VersionValidator on its own.
            versionCache.setLowestAcceptedVersion("1.0");
            assertFalse(injector.getInstance(VersionValidator.class).isVersionValid(message).hasErrors());
        } finally {
            // Runs even when an assertion fails, so the version change does not leak into other
            // tests that share the injector.
            versionCache.setLowestAcceptedVersion(null);
        }
    }
}
