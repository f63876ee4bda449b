/*
 * Tests the access point sending to itself. Documents posted to /api/outbox are validated, signed
 * and transmitted over AS4 to the same instance's /as4 endpoint, and they reach the receiving
 * account's inbox there. One sender account is set up once and registered for Peppol MLRs; the
 * second test shows that an account without that registration is refused. Receivers are made per
 * test by registeredReceiver, and results are read back through the REST API, with status polling
 * until an expected state. INVOICE, BILLING and status are reused by MessageLevelResponseTest.
 */
package dk.zenberia.oxalis.as4;

import static dk.zenberia.oxalis.as4.TestAccessPoint.call;
import static dk.zenberia.oxalis.as4.TestAccessPoint.texts;
import static dk.zenberia.oxalis.as4.TestAccessPoint.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.validation.registration.RegistrationValidatorImpl;

import java.io.ByteArrayInputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import network.oxalis.api.lang.OxalisTransmissionException;
import network.oxalis.api.outbound.Transmitter;
import network.oxalis.commons.filesystem.FileUtils;
import network.oxalis.outbound.transmission.TransmissionRequestBuilder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Sending through the REST API and receiving over AS4, both by the running access point, with the SMP stand-in.
 */
class SendAndReceiveTest {

    /**
     * Peppol document type id: root namespace and local name, then the customization after "##"
     * and the UBL version 2.1 after "::".
     */
    static final String INVOICE = "busdox-docid-qns::urn:oasis:names:specification:ubl:schema:xsd:Invoice-2::Invoice##urn:cen.eu:en16931:2017#compliant#urn:fdc:peppol.eu:2017:poacc:billing:3.0::2.1";
    static final String BILLING = "cenbii-procid-ubl::urn:fdc:peppol.eu:2017:poacc:billing:01:1.0";

    private static Injector injector;
    private static String sender;
    private static Account senderAccount;

    @BeforeAll
    static void start() {
        injector = TestAccessPoint.start();
        sender = TestDocuments.participant();
        senderAccount = TestAccounts.create(injector, sender);
        TestStandIns.register(sender, RegistrationValidatorImpl.PEPPOL_MLR_DOCUMENTTYPEID, RegistrationValidatorImpl.PEPPOL_MLR_PROCESSID, TestAccessPoint.url("/as4"));
    }

    /** A receiver registered in the SMP stand-in at this access point for Peppol invoices. */
    static String registeredReceiver() {
        String receiver = TestDocuments.participant();
        TestStandIns.register(receiver, INVOICE, BILLING, TestAccessPoint.url("/as4"));
        return receiver;
    }

    /**
     * Polls every 200 ms, up to 100 times (about 20 s), and stops once the first status element
     * equals the expected one. It returns the last status read, so when the wait runs out, the
     * caller's assertEquals reports the actual status.
     */
    static String status(String box, String uuid, Account account, String expected) throws InterruptedException {
        String status = null;
        for (int i = 0; i < 100 && !expected.equals(status); i++) {
            Thread.sleep(200);
            status = texts(xml(call("/api/" + box + "/" + uuid + "/status", account.getUsername(), null)), "status").get(0);
        }
        return status;
    }

    @Test
    void invoiceIsSignedSentReceivedAndProcessed() throws Exception {
        String receiver = registeredReceiver();
        Account receiverAccount = TestAccounts.create(injector, receiver);
        String uuid = TestDocuments.uuid();

        // A request with a body sends the SBD; a 200 answer must echo the uuid given in the
        // document.
        HttpResponse<String> sent = call("/api/outbox", senderAccount.getUsername(), TestDocuments.sbd("peppol-invoice.xml", sender, receiver, uuid));
        assertEquals(200, sent.statusCode(), sent.body());
        assertEquals(List.of(uuid), texts(xml(sent), "messageUuid"));

        assertEquals("SENT", status("outbox", uuid, senderAccount, "SENT"));
        List<String> outboxLog = texts(xml(call("/api/outbox/" + uuid + "/document-log", senderAccount.getUsername(), null)), "code");
        assertTrue(outboxLog.containsAll(List.of(ErrorCodes.C2_SIGNING_DOCUMENT_DONE.getErrorCode(), ErrorCodes.C2_AS4_TRANSMISSION_TO_C3_DONE.getErrorCode())), outboxLog.toString());
        assertEquals(List.of(TestAccessPoint.url("/as4")), texts(xml(call("/api/outbox/" + uuid + "/status", senderAccount.getUsername(), null)), "remoteHost"));

        // The receiver account is new in this test, so its inbox must list exactly this one uuid.
        assertEquals("RECEIVED", status("inbox", uuid, receiverAccount, "RECEIVED"));
        assertEquals(List.of(uuid), texts(xml(call("/api/inbox", receiverAccount.getUsername(), null)), "messageUuid"));
        List<String> inboxLog = texts(xml(call("/api/inbox/" + uuid + "/document-log", receiverAccount.getUsername(), null)), "code");
        assertTrue(inboxLog.containsAll(List.of(ErrorCodes.C3_RECEIVES_DOCUMENT_FROM_C2_DONE.getErrorCode(),
                ErrorCodes.C3_SCHEMATRON_VALIDATION_DONE.getErrorCode(), ErrorCodes.C3_SIGNATURE_VALIDATION_DONE.getErrorCode())), inboxLog.toString());
        // The received content carries the signature added while sending.
        String content = call("/api/inbox/" + uuid, receiverAccount.getUsername(), null).body();
        assertTrue(content.contains("NEMHANDEL_EDELIVERY_SIGNATURE"));
        // Oxalis keeps the payload the persister hands on (TempPersister: <tmp>/oxalis-inbound*/<receiver>/<sender>/)
        Path folder = Path.of(FileUtils.filterString(receiver), FileUtils.filterString(sender));
        try (Stream<Path> files = Files.walk(Path.of(System.getProperty("java.io.tmpdir")), 4)) {
            Path payload = files.filter(file -> file.getParent().endsWith(folder) && file.toString().endsWith(".xml")).findFirst().orElseThrow();
            assertEquals(content, Files.readString(payload));
        }

        // Both messages carry the uuid; each account reaches only its own
        assertEquals(404, call("/api/outbox/" + uuid + "/status", receiverAccount.getUsername(), null).statusCode());
        // Each lookup crosses accounts: the receiver asking for the sender's outbox uuid, and the
        // sender asking for, or updating, the receiver's inbox uuid. Each one must give 404.
        assertEquals(404, call("/api/outbox/" + uuid, receiverAccount.getUsername(), null).statusCode());
        assertEquals(404, call("/api/inbox/" + uuid + "/status", senderAccount.getUsername(), null).statusCode());
        String received = "<updateStatusRequest xmlns=\"http://www.zenberia.dk/oxalis/api\"><messageStatus>RECEIVED</messageStatus></updateStatusRequest>";
        // A status update is refused the same way as a read.
        assertEquals(404, call("/api/inbox/" + uuid, senderAccount.getUsername(), received).statusCode());
    }

    @Test
    void unknownReceiversAndUnregisteredSendersAreRefused() {
        String notAnAccount = registeredReceiver();
        HttpResponse<String> unknownAtC3 = call("/api/outbox", senderAccount.getUsername(),
                TestDocuments.sbd("peppol-invoice.xml", sender, notAnAccount, TestDocuments.uuid()));
        assertEquals(List.of(ErrorCodes.C3_RECEIVES_DOCUMENT_WITH_RECEIVER_NOT_KNOWN.getErrorCode()), texts(xml(unknownAtC3), "errorCode"));

        // A fresh participant with no SMP registration; the test accepts either of the two lookup
        // error codes.
        HttpResponse<String> notInSmp = call("/api/outbox", senderAccount.getUsername(),
                TestDocuments.sbd("peppol-invoice.xml", sender, TestDocuments.participant(), TestDocuments.uuid()));
        assertTrue(List.of(ErrorCodes.OUTBOUND_RECEIVER_DOES_NOT_EXIST_ERROR.getErrorCode(), ErrorCodes.OUTBOUND_SMP_NOT_FOUND_ERROR.getErrorCode())
                .contains(texts(xml(notInSmp), "errorCode").get(0)), notInSmp.body());

        // This account was never registered for Peppol MLRs, so sending is refused with 400. The
        // code is read from "code" elements rather than "errorCode".
        String unregistered = TestDocuments.participant();
        Account unregisteredAccount = TestAccounts.create(injector, unregistered);
        HttpResponse<String> noMlr = call("/api/outbox", unregisteredAccount.getUsername(),
                TestDocuments.sbd("peppol-invoice.xml", unregistered, registeredReceiver(), TestDocuments.uuid()));
        assertEquals(400, noMlr.statusCode());
        assertEquals(List.of(ErrorCodes.OUTBOUND_SENDER_DOES_NOT_EXIST_ERROR.getErrorCode()), texts(xml(noMlr), "code"));
    }

    @Test
    void receivedDocumentFailingItsSchemaIsRefusedAndStoredAsError() throws Exception {
        String receiver = registeredReceiver();
        Account receiverAccount = TestAccounts.create(injector, receiver);
        String uuid = TestDocuments.uuid();
        // An element the UBL schema does not allow is inserted before BuyerReference, so the
        // payload fails its schema.
        String invalid = TestDocuments.sbd("peppol-invoice.xml", sender, receiver, uuid)
                .replace("<cbc:BuyerReference>", "<cbc:Unknown>x</cbc:Unknown><cbc:BuyerReference>");

        // Sent as another access point would: Oxalis's own transmitter, without this access point's C2 validation
        TransmissionRequestBuilder builder = injector.getInstance(TransmissionRequestBuilder.class);
        builder.payLoad(new ByteArrayInputStream(invalid.getBytes(StandardCharsets.UTF_8)));
        // The receiver refuses the payload, so Oxalis's transmitter throws
        // OxalisTransmissionException.
        assertThrows(OxalisTransmissionException.class, () -> injector.getInstance(Transmitter.class).transmit(builder.build()));

        // The status is read once without polling, so the test expects the ERROR record with its
        // SCHEMA log code to exist by the time the refusal reaches the sender.
        assertEquals(List.of("ERROR"), texts(xml(call("/api/inbox/" + uuid + "/status", receiverAccount.getUsername(), null)), "status"));
        assertTrue(texts(xml(call("/api/inbox/" + uuid + "/document-log", receiverAccount.getUsername(), null)), "code").contains("SCHEMA"));
    }
}
