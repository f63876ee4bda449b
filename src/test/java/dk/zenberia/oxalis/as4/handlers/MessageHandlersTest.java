package dk.zenberia.oxalis.as4.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.persist.UnitOfWork;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import dk.zenberia.oxalis.as4.TestAccounts;
import dk.zenberia.oxalis.as4.TestDocuments;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.UpdateStatusRequest;
import dk.zenberia.oxalis.as4.jdbc.JdbcModule;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageContent;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;
import dk.zenberia.oxalis.as4.util.DocumentSender;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.util.TxUtil;
import dk.zenberia.oxalis.as4.util.UtilityModule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.persistence.EntityManager;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.NotFoundException;
import javax.xml.bind.JAXBContext;
import javax.xml.transform.dom.DOMResult;

import network.oxalis.api.model.Direction;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The handlers on the database, with a DocumentSender that refuses every document (the network is not part of this).
 */
class MessageHandlersTest {

    private static Injector injector;
    private UnitOfWork unitOfWork;

    @BeforeAll
    static void createInjector() {
        Config config = ConfigFactory.parseFile(new File("stubs/oxalis-home/oxalis.conf"));
        injector = Guice.createInjector(
                binder -> binder.bind(Config.class).toInstance(config),
                binder -> binder.bind(DocumentSender.class).toInstance((message, context) -> {
                    throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "not sent");
                }),
                new JdbcModule(),
                new UtilityModule());
    }

    @BeforeEach
    void beginUnitOfWork() {
        unitOfWork = injector.getInstance(UnitOfWork.class);
        unitOfWork.begin();
    }

    @AfterEach
    void endUnitOfWork() {
        unitOfWork.end();
    }

    private String send(Account account, String xml) throws OutboundException {
        return injector.getInstance(SendSbdHandler.class).handle(account, xml, "api", new SBDMessageContext(false, Direction.OUT, false)).getMessageUuid();
    }

    private Message find(String uuid, MessageDirection direction) {
        EntityManager em = injector.getInstance(EntityManager.class);
        em.clear();
        return em.createQuery("FROM Message m WHERE m.messageUuid = :uuid AND m.direction = :direction", Message.class)
                .setParameter("uuid", uuid).setParameter("direction", direction).getSingleResult();
    }

    @Test
    void sendStoresTheDocumentWithItsHeaderAndLog() {
        Account account = TestAccounts.create(injector);
        String uuid = TestDocuments.uuid();
        String sender = TestDocuments.participant(), receiver = TestDocuments.participant();

        OutboundException e = assertThrows(OutboundException.class,
                () -> send(account, TestDocuments.sbd("peppol-invoice.xml", sender, receiver, uuid)));
        assertEquals("not sent", e.getMessage());

        Message message = find(uuid, MessageDirection.OUT);
        assertEquals(account.getId(), message.getAccount().getId());
        assertEquals("iso6523-actorid-upis::" + sender, message.getSender());
        assertEquals("iso6523-actorid-upis::" + receiver, message.getReceiver());
        assertEquals("busdox-docid-qns::urn:oasis:names:specification:ubl:schema:xsd:Invoice-2::Invoice##urn:cen.eu:en16931:2017#compliant#urn:fdc:peppol.eu:2017:poacc:billing:3.0::2.1", message.getDocumentTypeId());
        assertEquals("cenbii-procid-ubl::urn:fdc:peppol.eu:2017:poacc:billing:01:1.0", message.getPeppolProcessId());
        assertEquals(MessageStatus.ERROR, message.getStatus());
        assertTrue(message.getStacktrace().contains("not sent"));
        assertEquals(List.of(ErrorCodes.C2_RECEIVES_AND_PERSISTS_INIT.getErrorCode(), ErrorCodes.C2_RECEIVES_AND_PERSISTS_DONE.getErrorCode()),
                message.getDocumentLogs().stream().sorted((a, b) -> Long.compare(a.getId(), b.getId())).map(MessageLog::getCode).collect(Collectors.toList()));
    }

    @Test
    void sendRefusesWhatIsNotAWellFormedSbdOrIsRepeated() throws Exception {
        Account account = TestAccounts.create(injector);

        OutboundValidationException invalid = assertThrows(OutboundValidationException.class, () -> send(account, "not xml"));
        assertEquals(ErrorCodes.INVALID_XML.getErrorCode(), invalid.getValidationResult().getErrors().get(0).getCode());

        String noReceiver = TestDocuments.sbd("peppol-invoice.xml", TestDocuments.participant(), "", TestDocuments.uuid())
                .replaceAll("(?s)<Receiver>.*?</Receiver>", "");
        OutboundException missing = assertThrows(OutboundException.class, () -> send(account, noReceiver));
        assertTrue(missing.getMessage().contains("<Receiver> is missing"));

        String uuid = TestDocuments.uuid();
        String xml = TestDocuments.sbd("peppol-invoice.xml", TestDocuments.participant(), TestDocuments.participant(), uuid);
        assertThrows(OutboundException.class, () -> send(account, xml));
        OutboundException repeated = assertThrows(OutboundException.class, () -> send(account, xml));
        assertTrue(repeated.getMessage().contains("must be unique"), repeated.getMessage());
    }

    private List<String> store(Account account, MessageDirection direction, int count) {
        return TxUtil.doInTxResult(injector.getProvider(EntityManager.class), em -> IntStream.range(0, count).mapToObj(i -> {
            Message message = new Message(account, direction, "iso6523-actorid-upis::0088:1", "iso6523-actorid-upis::0088:2", "api",
                    TestDocuments.uuid(), "busdox-docid-qns::x", new MessageContent("<x/>".getBytes(StandardCharsets.UTF_8)));
            message.setStatus(i == 0 ? MessageStatus.RECEIVED : MessageStatus.PROCESSING);
            em.persist(message);
            return message.getMessageUuid();
        }).collect(Collectors.toList()));
    }

    private static Document xml(Object dto) throws Exception {
        DOMResult result = new DOMResult();
        JAXBContext.newInstance(dto.getClass()).createMarshaller().marshal(dto, result);
        return (Document) result.getNode();
    }

    private static int count(Document document, String element) {
        return document.getElementsByTagNameNS("http://www.zenberia.dk/oxalis/api", element).getLength();
    }

    private static String text(Document document, String element) {
        return document.getElementsByTagNameNS("http://www.zenberia.dk/oxalis/api", element).item(0).getTextContent();
    }

    @Test
    void listsArePagedPerAccountAndAnotherAccountsMessageIsNotFound() throws Exception {
        Account owner = TestAccounts.create(injector), other = TestAccounts.create(injector);
        List<String> outbox = store(owner, MessageDirection.OUT, 21);
        List<String> inbox = store(owner, MessageDirection.IN, 21);
        GetOutboxMessagesHandler outboxHandler = injector.getInstance(GetOutboxMessagesHandler.class);
        GetInboxMessagesHandler inboxHandler = injector.getInstance(GetInboxMessagesHandler.class);

        Document firstPage = xml(outboxHandler.handle(owner, 0));
        assertEquals(20, count(firstPage, "messages"));
        assertEquals("21", text(firstPage, "total"));
        assertEquals(1, count(xml(outboxHandler.handle(owner, 2)), "messages"));
        assertEquals(0, count(xml(outboxHandler.handle(other, 1)), "messages"));

        assertEquals(1, count(xml(inboxHandler.getFullListOfDocuments(owner, null, 2)), "messages"));
        Document received = xml(inboxHandler.getFullListOfDocuments(owner, MessageStatus.RECEIVED, 1));
        assertEquals("1", text(received, "total"));
        assertEquals(inbox.get(0), text(received, "messageUuid"));

        assertEquals(MessageStatus.RECEIVED, outboxHandler.getDocumentStatus(outbox.get(0), owner).getStatus());
        assertThrows(NotFoundException.class, () -> outboxHandler.getDocumentStatus(outbox.get(0), other));
        assertThrows(NotFoundException.class, () -> inboxHandler.getDocumentStatus(inbox.get(0), other));
        assertThrows(NotFoundException.class, () -> inboxHandler.getSpecificDocument(inbox.get(0), other));
    }

    @Test
    void inboxStatusUpdateTakesOnlyReceivedOrCreated() {
        Account owner = TestAccounts.create(injector), other = TestAccounts.create(injector);
        String uuid = store(owner, MessageDirection.IN, 1).get(0);
        GetInboxMessagesHandler handler = injector.getInstance(GetInboxMessagesHandler.class);
        UpdateStatusRequest request = new UpdateStatusRequest();

        request.setMessageStatus(MessageStatus.SENT);
        assertThrows(BadRequestException.class, () -> handler.updateStatus(uuid, request, owner));
        request.setMessageStatus(MessageStatus.CREATED);
        assertThrows(NotFoundException.class, () -> handler.updateStatus(uuid, request, other));
        handler.updateStatus(uuid, request, owner);
        assertEquals(MessageStatus.CREATED, find(uuid, MessageDirection.IN).getStatus());
    }

    @Test
    void messageLogWithoutRowsIsAnOutboundException() {
        Account owner = TestAccounts.create(injector);
        String uuid = store(owner, MessageDirection.OUT, 1).get(0);

        OutboundException e = assertThrows(OutboundException.class,
                () -> injector.getInstance(GetMessageLogHandler.class).handle(owner, uuid, MessageDirection.OUT));
        assertEquals(ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), e.getErrorCode());
    }
}
