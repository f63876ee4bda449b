/*
 * Checks that SignatureFactory's output passes SignatureValidator, and that tampered, missing,
 * duplicated or wrong-version signature scopes each give their own error code. signAnInvoice signs
 * one invoice once, and every test works on changed copies of that text. errors wraps a string in
 * a Message and returns the validator's error codes in their original order.
 */
package dk.zenberia.oxalis.as4.signature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;

import dk.zenberia.oxalis.as4.TestAccessPoint;
import dk.zenberia.oxalis.as4.TestDocuments;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessage;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.mode.Mode;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageContent;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.validation.signature.SignatureValidator;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import network.oxalis.api.model.Direction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Signing and validation of NemHandel eDelivery signatures in the NEMHANDEL_TEST mode of the stand-in PKI.
 */
class SignatureTest {

    /**
     * A lazy, line-spanning match of one whole Scope element whose Type is the signature type.
     */
    private static final Pattern SIGNATURE_SCOPE = Pattern.compile("(?s)<Scope><Type>NEMHANDEL_EDELIVERY_SIGNATURE</Type>.*?</Scope>");

    private static Injector injector;
    /**
     * Written once in signAnInvoice; tests only derive new strings from it.
     */
    private static String signed;

    @BeforeAll
    static void signAnInvoice() throws Exception {
        injector = TestAccessPoint.start();
        // Fails early unless the application runs in the edelivery mode these checks rely on.
        assertTrue(injector.getInstance(Mode.class).isNemhandelEdeliveryMode());
        String invoice = TestDocuments.sbd("peppol-invoice.xml", TestDocuments.participant(), TestDocuments.participant(), TestDocuments.uuid());
        // Signs the UTF-8 bytes with an empty context; the returned bytes are the signed document,
        // decoded as UTF-8 below.
        byte[] signature = injector.getInstance(SignatureFactory.class)
                .signDocument(invoice.getBytes(StandardCharsets.UTF_8), new SBDMessageContext());
        signed = new String(signature, StandardCharsets.UTF_8);
    }

    private static List<String> errors(String xml, Direction direction) throws Exception {
        // Direction.IN maps to MessageDirection.IN and any other value to OUT; no account is
        // attached.
        Message message = new Message(null, direction == Direction.IN ? MessageDirection.IN : MessageDirection.OUT,
                "s", "r", "AS4", TestDocuments.uuid(), "d", new MessageContent(xml.getBytes(StandardCharsets.UTF_8)));
        ValidationResult result = injector.getInstance(SignatureValidator.class).validate(message, new SBDMessageContext(false, direction, true));
        // Returns codes in the validator's order, so one cause can show up more than once.
        return result.getErrors().stream().map(ValidationMessage::getCode).collect(Collectors.toList());
    }

    @Test
    void signedDocumentIsValid() throws Exception {
        // Signing must have added a signature scope to the document.
        assertTrue(SIGNATURE_SCOPE.matcher(signed).find(), signed);
        assertEquals(List.of(), errors(signed, Direction.IN));

        // The base64 of the signature may be wrapped over lines, as XML tools often write it
        Matcher value = Pattern.compile("(?s)(<Type>NEMHANDEL_EDELIVERY_SIGNATURE</Type>\\s*<InstanceIdentifier>)([^<]*)").matcher(signed);
        assertTrue(value.find(), signed);
        // Group 1 keeps the type and the opening tag. The value gets a newline after every 76
        // characters and one on each side, so a 200-character value becomes lines of 76, 76 and
        // 48.
        String wrapped = value.replaceFirst("$1\n" + value.group(2).replaceAll("(.{76})", "$1\n") + "\n");
        assertEquals(List.of(), errors(wrapped, Direction.IN));
    }

    @Test
    void faultySignaturesAreRefused() throws Exception {
        Matcher scope = SIGNATURE_SCOPE.matcher(signed);
        // find must succeed before group() can be used below.
        assertTrue(scope.find());

        // Changing the invoice ID after signing breaks the signature; distinct collapses repeated
        // codes for that one cause.
        assertEquals(List.of(ErrorCodes.RECEIVER_EDELIVERY_SIGNATURE_INVALID.getErrorCode()),
                errors(signed.replace("<cbc:ID>INV-1</cbc:ID>", "<cbc:ID>INV-2</cbc:ID>"), Direction.IN).stream().distinct().collect(Collectors.toList()));
        // Removing the scope from an outgoing message yields the sender-side code, while the
        // incoming cases yield receiver-side codes.
        assertEquals(List.of(ErrorCodes.SENDER_EDELIVERY_SIGNATURE_MISSING.getErrorCode()),
                errors(scope.replaceFirst(""), Direction.OUT));
        // Two identical signature scopes are refused as too many.
        assertEquals(List.of(ErrorCodes.RECEIVER_EDELIVERY_TOO_MANY_SIGNATURES.getErrorCode()),
                errors(scope.replaceFirst(scope.group() + scope.group()), Direction.IN));
        // Replacing the specification version string leaves a version the validator does not
        // accept.
        assertEquals(List.of(ErrorCodes.RECEIVER_EDELIVERY_SIGNATURE_INVALID_SPECIFICATION_VERSION.getErrorCode()),
                errors(signed.replace("nemhandel-edelivery-1.2", "nemhandel-edelivery-0.9"), Direction.IN));
    }
}
