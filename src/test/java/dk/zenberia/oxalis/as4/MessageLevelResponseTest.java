package dk.zenberia.oxalis.as4;

import static dk.zenberia.oxalis.as4.SendAndReceiveTest.BILLING;
import static dk.zenberia.oxalis.as4.SendAndReceiveTest.INVOICE;
import static dk.zenberia.oxalis.as4.SendAndReceiveTest.status;
import static dk.zenberia.oxalis.as4.TestAccessPoint.call;
import static dk.zenberia.oxalis.as4.TestAccessPoint.texts;
import static dk.zenberia.oxalis.as4.TestAccessPoint.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.validation.registration.RegistrationValidatorImpl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import network.oxalis.api.outbound.Transmitter;
import network.oxalis.outbound.transmission.TransmissionRequestBuilder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Message level responses: a document received with schematron errors is answered with an MLR (or an OIOUBL
 * ApplicationResponse), which the original sender ties to the original and which marks it ERROR.
 */
class MessageLevelResponseTest {

    private static final String PEPPOL_CUSTOMIZATION = "urn:cen.eu:en16931:2017#compliant#urn:fdc:peppol.eu:2017:poacc:billing:3.0";
    /**
     * The document type id of the same invoice with its customization replaced by "OIOUBL-2.1".
     */
    private static final String OIOUBL_INVOICE = INVOICE.replace(PEPPOL_CUSTOMIZATION, "OIOUBL-2.1");

    private static Injector injector;
    private static String sender;
    private static Account senderAccount;
    private static String receiver;
    private static Account receiverAccount;

    /**
     * The sender must be registered for both response types, since the receiver sends its answer
     * back over AS4 to this same endpoint.
     */
    @BeforeAll
    static void start() {
        injector = TestAccessPoint.start();
        String endpoint = TestAccessPoint.url("/as4");
        sender = TestDocuments.participant();
        senderAccount = TestAccounts.create(injector, sender);
        TestStandIns.register(sender, RegistrationValidatorImpl.PEPPOL_MLR_DOCUMENTTYPEID, RegistrationValidatorImpl.PEPPOL_MLR_PROCESSID, endpoint);
        TestStandIns.register(sender, RegistrationValidatorImpl.OIOUBL_AR_DOCUMENTTYPEID, RegistrationValidatorImpl.OIOUBL_BILSIM_PROCESSID, endpoint);
        receiver = TestDocuments.participant();
        receiverAccount = TestAccounts.create(injector, receiver);
        TestStandIns.register(receiver, INVOICE, BILLING, endpoint);
        TestStandIns.register(receiver, OIOUBL_INVOICE, BILLING, endpoint);
    }

    /** Sends the SBD as another access point would: Oxalis's own transmitter, without this access point's C2 validation. */
    private static void transmit(String sbd) throws Exception {
        TransmissionRequestBuilder builder = injector.getInstance(TransmissionRequestBuilder.class);
        builder.payLoad(new ByteArrayInputStream(sbd.getBytes(StandardCharsets.UTF_8)));
        injector.getInstance(Transmitter.class).transmit(builder.build());
    }

    /**
     * Lowering PayableAmount from 125.00 to 99.00 leaves the XML schema-valid but breaks a
     * schematron rule; the Peppol test expects [BR-CO-16] in the response.
     */
    private static String brokenInvoice(String uuid) {
        return TestDocuments.sbd("peppol-invoice.xml", sender, receiver, uuid)
                .replace("<cbc:PayableAmount currencyID=\"DKK\">125.00", "<cbc:PayableAmount currencyID=\"DKK\">99.00");
    }

    /** The uuid of the response the receiver sent for the document, once it has one. */
    private static String response(String uuid) throws InterruptedException {
        // First waits, through status, for the receiver's copy to become ERROR. It then polls the
        // document log every 200 ms, up to 100 times (about 20 s), until an mlrMessageUuid shows
        // up. If none ever does, mlr.get(0) throws IndexOutOfBoundsException and fails the test.
        assertEquals("ERROR", status("inbox", uuid, receiverAccount, "ERROR"));
        List<String> mlr = List.of();
        for (int i = 0; i < 100 && mlr.isEmpty(); i++) {
            Thread.sleep(200);
            mlr = texts(xml(call("/api/inbox/" + uuid + "/document-log", receiverAccount.getUsername(), null)), "mlrMessageUuid");
        }
        return mlr.get(0);
    }

    /**
     * Checks the sender's side once the response exists. The original outbox message becomes
     * ERROR, with-responses lists the original and then the response in that order, the outbox log
     * holds C2_RECEIVES_MLR_OR_AR, and the response sits in the sender's inbox as RECEIVED.
     */
    private void assertRejectsTheOriginal(String sbd, String originalUuid) throws Exception {
        transmit(sbd);
        String mlrUuid = response(originalUuid);

        assertEquals("ERROR", status("outbox", originalUuid, senderAccount, "ERROR"));
        List<String> withResponses = texts(xml(call("/api/outbox/" + originalUuid + "/with-responses", senderAccount.getUsername(), null)), "messageUuid");
        assertEquals(List.of(originalUuid, mlrUuid), withResponses);
        assertTrue(texts(xml(call("/api/outbox/" + originalUuid + "/document-log", senderAccount.getUsername(), null)), "code")
                .contains(ErrorCodes.C2_RECEIVES_MLR_OR_AR.getErrorCode()));
        assertEquals("RECEIVED", status("inbox", mlrUuid, senderAccount, "RECEIVED"));
    }

    @Test
    void peppolInvoiceWithSchematronErrorsIsRejectedByAnMlr() throws Exception {
        // The uuid is the first one TestAccounts.messages gives for the sender's OUT direction, so
        // the response has an outbox original to tie to.
        String uuid = TestAccounts.messages(injector, senderAccount, MessageDirection.OUT, 1).get(0);

        assertRejectsTheOriginal(brokenInvoice(uuid), uuid);

        // Calling response again returns the same uuid, since the status is already ERROR and the
        // log already holds it.
        String mlrUuid = response(uuid);
        String mlr = call("/api/inbox/" + mlrUuid, senderAccount.getUsername(), null).body();
        // RE is the rejection response code, and the schematron rule id is carried into the MLR.
        assertTrue(mlr.contains("ResponseCode>RE</") && mlr.contains("[BR-CO-16]"), mlr);
    }

    @Test
    void oioublInvoiceWithSchematronErrorsIsRejectedByAnApplicationResponse() throws Exception {
        String uuid = TestAccounts.messages(injector, senderAccount, MessageDirection.OUT, 1).get(0);

        // With the customization replaced in the SBD, the document is an OIOUBL invoice, so the
        // answer must be an OIOUBL ApplicationResponse.
        assertRejectsTheOriginal(brokenInvoice(uuid).replace(PEPPOL_CUSTOMIZATION, "OIOUBL-2.1"), uuid);

        String applicationResponse = call("/api/inbox/" + response(uuid), senderAccount.getUsername(), null).body();
        // The answer is a TechnicalReject under the BilSim profile, matching the
        // OIOUBL_BILSIM_PROCESSID registration made for the sender.
        assertTrue(applicationResponse.contains("TechnicalReject") && applicationResponse.contains("Procurement-BilSim-1.0"), applicationResponse);
    }

    /**
     * A fresh uuid matches no outbox message of the sender, so the response is stored as RECEIVED
     * and logged with the no-original-message code instead of marking anything ERROR.
     */
    @Test
    void responseToAnUnknownDocumentIsReceivedWithoutOriginal() throws Exception {
        String uuid = TestDocuments.uuid();
        transmit(brokenInvoice(uuid));
        String mlrUuid = response(uuid);

        assertEquals("RECEIVED", status("inbox", mlrUuid, senderAccount, "RECEIVED"));
        assertTrue(texts(xml(call("/api/inbox/" + mlrUuid + "/document-log", senderAccount.getUsername(), null)), "code")
                .contains(ErrorCodes.C2_RECEIVES_MLR_OR_AR_NO_ORIGINAL_MESSAGE.getErrorCode()));
    }
}
