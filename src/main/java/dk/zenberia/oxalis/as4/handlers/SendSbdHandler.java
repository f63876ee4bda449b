/*
 * Accepts an outbound Standard Business Document for an account, stores it in the database and
 * then hands it to the sender, keeping its stored status in step with the result. handle first
 * calls saveMessageInDb, which parses the XML, reads the identifiers from the SBD header with
 * XPath and persists the message with two initial log entries; only after that does delivery run.
 * A successful transmission leads to updateMessageStatus marking the message SENT. Failures go
 * either through the validation branch, which stores log entries, or through setMessageStatus,
 * which stores the stack trace. Each write either uses the injected EntityManager directly, when
 * the context asks for an internal message level response, or runs in its own transaction through
 * TxUtil.
 */
package dk.zenberia.oxalis.as4.handlers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.MessageResponse;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageContent;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.util.DocumentSender;
import dk.zenberia.oxalis.as4.util.ExceptionUtil;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.util.TxUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import network.oxalis.api.outbound.TransmissionResponse;
import network.oxalis.as4.outbound.As4TransmissionResponse;
import network.oxalis.vefa.peppol.common.model.DocumentTypeIdentifier;
import network.oxalis.vefa.peppol.common.model.ParticipantIdentifier;
import network.oxalis.vefa.peppol.common.model.ProcessIdentifier;
import network.oxalis.vefa.peppol.common.model.Receipt;
import network.oxalis.vefa.peppol.common.model.Scheme;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.helpers.MapNamespaceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SendSbdHandler {

    private static final Logger logger = LoggerFactory.getLogger(SendSbdHandler.class);

    /**
     * Supplies an EntityManager on each use; TxUtil receives the provider itself rather than a
     * single manager.
     */
    private final Provider<EntityManager> em;
    private final DocumentSender documentSender;
    /**
     * A DocumentBuilder is fetched on each parse instead of one being held by the handler.
     */
    private final Provider<DocumentBuilder> documentBuilderProvider;

    @Inject
    public SendSbdHandler(
            Provider<EntityManager> em,
            DocumentSender documentSender,
            Provider<DocumentBuilder> documentBuilderProvider) {
        this.em = em;
        this.documentSender = documentSender;
        this.documentBuilderProvider = documentBuilderProvider;
    }

    /**
     * Returns a response holding the message UUID once the message is stored and sent; any failure
     * after storage leaves the row with status ERROR and throws instead. Failures inside
     * saveMessageInDb, such as unparsable XML or a missing sender, propagate before the try block,
     * so no status update is attempted because no row was written.
     */
    public MessageResponse handle(
            Account account, String xml, String channel, SBDMessageContext messageContext)
            throws OutboundException {
        // Clean diagnostic context
        NemhandelLog.WithMDC.cleanMDC();

        // Store message in db before trying delivery, return requestId
        Message message = saveMessageInDb(account, xml, channel, messageContext);
        // Built before delivery so the caller gets the UUID taken from the document, or the
        // generated one.
        MessageResponse messageResponse = new MessageResponse(message.getMessageUuid());

        try {
            // Try delivery
            TransmissionResponse response = documentSender.send(message, messageContext);
            // Only AS4 responses are checked for a transmission exception; other response types go
            // straight to the status update.
            if (response instanceof As4TransmissionResponse) {
                As4TransmissionResponse as4Response = (As4TransmissionResponse) response;
                NemhandelLog.WithMDC.setTransmissionId(as4Response.getTransmissionIdentifier().getIdentifier());
                if (as4Response.getTransmissionException() != null) {
                    // Marked ERROR, with its stack trace, in the OutboundException catch below
                    throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Error while transmitting request", as4Response.getTransmissionException());
                }
            }
            // Reached only when send returned without throwing and no AS4 transmission exception
            // was reported.
            updateMessageStatus(message, response, messageContext);
        } catch (OutboundValidationException e) {
            // Effectively final copy so the lambdas below can capture it, since message itself is
            // reassigned in the other catch blocks.
            final Message finalMessage = message;
            final List<MessageLog> messageLogList =
                    e.getMessageLogList() != null ? e.getMessageLogList() : new ArrayList<>();

            // These are the codes the exception has already logged, computed once before anything
            // is added, so validation entries are filtered only against them and not against each
            // other. Example: logs with code A plus validation errors A and B yield one new entry,
            // for B.
            final Set<String> codes =
                    messageLogList.stream().map(MessageLog::getCode).collect(Collectors.toSet());
            finalMessage.setStatus(MessageStatus.ERROR);

            // Errors are logged at error level; the warnings block below logs at warn level only
            // when there are no errors, because the error line already prints the whole result.
            if (e.getValidationResult() != null && e.getValidationResult().hasErrors()) {
                e.getValidationResult().getErrors().stream()
                        .filter(v -> !codes.contains(v.getCode()))
                        .map(v -> NemhandelLog.createMessageLog(finalMessage, v))
                        .forEach(messageLogList::add);
                logger.error("Validation errors: {}", e.getValidationResult());
            }
            if (e.getValidationResult() != null && e.getValidationResult().hasWarnings()) {
                e.getValidationResult().getWarnings().stream()
                        .filter(v -> !codes.contains(v.getCode()))
                        .map(v -> NemhandelLog.createMessageLog(finalMessage, v))
                        .forEach(messageLogList::add);
                if (!e.getValidationResult().hasErrors()) {
                    logger.warn("Validation warnings: {}", e.getValidationResult());
                }
            }
            // Status ERROR and the collected logs are written directly on the current
            // EntityManager for internal level responses, otherwise inside a TxUtil transaction.
            // The new log entries are persisted in the first case but merged in the second.
            if (messageContext != null && messageContext.isInternalMessageLevelResponse()) {
                em.get().merge(finalMessage);
                messageLogList.forEach(vrl -> vrl.persist(em.get()));
            } else {
                TxUtil.doInTx(
                        em,
                        entityManager -> {
                            entityManager.merge(finalMessage);
                            messageLogList.forEach(vrl -> vrl.merge(entityManager));
                        });
            }
            // Rethrown unchanged so the caller keeps the original validation detail.
            throw e;
        } catch(OutboundException e) {
            logger.warn("OutboundException Error while sending message", e);
            message = em.get().find(Message.class, message.getId());  // Refresh after failed attempt
            // The reloaded entity gets status ERROR and the exception's printed stack trace,
            // including any transmission exception attached as cause.
            setMessageStatus(message, e, messageContext);
            throw e;
        } catch (Exception e) {
            logger.warn("Error while sending message", e);
            message = em.get().find(Message.class, message.getId());  // Refresh after failed attempt
            setMessageStatus(message, e, messageContext);
            // Any other failure is wrapped in an OutboundException with the generic outbound error
            // code; the original exception is not attached as cause, and its stack trace survives
            // only in the stored row.
            throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Could not send message " + message.getMessageUuid() +
                    ". Status set to ERROR and stacktrace saved to DB");
        }

        return messageResponse;
    }

    /**
     * Copies the endpoint address, transmission id, delivery time and receipt from the response,
     * clears any earlier stack trace and sets SENT before merging.
     */
    private void updateMessageStatus(
            Message message, TransmissionResponse response, SBDMessageContext messageContext) {
        // Update message with DESTINATION info
        message.setRemoteHost(response.getEndpoint().getAddress().toString());
        message.setTransmissionId(response.getTransmissionIdentifier().getIdentifier());
        message.setStatus(MessageStatus.SENT);
        message.setStacktrace(null);
        // The response timestamp is converted to a LocalDateTime in the JVM's default zone, so the
        // stored value depends on the server's time zone setting.
        message.setDelivered(
                LocalDateTime.ofInstant(
                        response.getTimestamp().toInstant(), ZoneId.systemDefault()));
        Receipt receipt = response.primaryReceipt();
        // A response without a primary receipt leaves the message's receipt unchanged.
        if (receipt != null) {
            message.setReceipt(new MessageContent(receipt.getValue()));
        }
        if (messageContext != null && messageContext.isInternalMessageLevelResponse()) {
            this.em.get().merge(message);
        } else {
            // Merge in persistence contexts
            TxUtil.doInTx(em, entityManager -> entityManager.merge(message));
        }
    }

    /**
     * Marks ERROR and stores the full printed stack trace of e, causes included; returns the
     * merged instance, which handle does not use.
     */
    private Message setMessageStatus(Message message, Exception e, SBDMessageContext messageContext) {
        message.setStatus(MessageStatus.ERROR);
        String stacktrace = null;
        StringWriter sw = new StringWriter();
        // try-with-resources closes the PrintWriter; the StringWriter needs no closing and its
        // text is read inside the block.
        try (PrintWriter pw = new PrintWriter(sw)) {
            e.printStackTrace(pw);
            stacktrace = sw.toString(); // stack trace as a string
        }
        message.setStacktrace(stacktrace);
        if (messageContext != null && messageContext.isInternalMessageLevelResponse()) {
            return this.em.get().merge(message);

        } else {
            return TxUtil.doInTxResult(em, entityManager -> entityManager.merge(message));
        }
    }

    /**
     * Builds and persists the outbound Message from the SBD header, returning it with its id so
     * handle can reload it after a failure. messageContext must be non-null here, since it is
     * dereferenced without a check.
     */
    private Message saveMessageInDb(
            Account account,
            String xml,
            String channel,
            SBDMessageContext messageContext)
            throws OutboundException {
        if (account == null) {
            throw new IllegalStateException("No account available");
        }
        Document document = parseDocument(xml);
        XPath xpath = XPathFactory.newInstance().newXPath();
        MapNamespaceContext ns = new MapNamespaceContext();
        ns.addNamespace("sbd", "http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader");
        xpath.setNamespaceContext(ns);

        // A missing InstanceIdentifier defaults to a random UUID; an element that is present but
        // blank is caught by the check below, which also generates one. The text is used as found,
        // without trimming.
        String messageUuid = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:DocumentIdentification/sbd:InstanceIdentifier", UUID.randomUUID().toString());

        if (StringUtils.isBlank(messageUuid)) {
            messageUuid = UUID.randomUUID().toString();
        }

        // Set before the header checks, so that errors thrown below and later log entries carry
        // this UUID.
        messageContext.setMessageUuid(messageUuid);
        NemhandelLog.WithMDC.setMessageUuid(messageUuid);

        // A missing or blank sender aborts with OutboundException before anything is stored.
        String sender = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:Sender/sbd:Identifier", null);
        if (StringUtils.isBlank(sender)) {
            throw new OutboundException(messageUuid, ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Xml is not a StandardBusinessDocument, or <Sender> is missing");
        }
        // A non-empty Authority attribute becomes the identifier's scheme; otherwise the
        // one-argument form is used. Either way the value stored is the identifier's string form.
        String senderAuthority = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:Sender/sbd:Identifier/@Authority", null);
        if (senderAuthority != null && !senderAuthority.isEmpty()) {
            sender = ParticipantIdentifier.of(sender, Scheme.of(senderAuthority)).toString();
        } else {
            sender = ParticipantIdentifier.of(sender).toString();
        }

        String receiver = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:Receiver/sbd:Identifier", null);
        if (StringUtils.isBlank(receiver)) {
            throw new OutboundException(messageUuid, ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Xml is not a StandardBusinessDocument, or <Receiver> is missing");
        }
        String receiverAuthority = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:Receiver/sbd:Identifier/@Authority", null);
        if (receiverAuthority != null && !receiverAuthority.isEmpty()) {
            receiver = ParticipantIdentifier.of(receiver, Scheme.of(receiverAuthority)).toString();
        } else {
            receiver = ParticipantIdentifier.of(receiver).toString();
        }

        // Only the Scope whose Type is DOCUMENTID counts; its InstanceIdentifier is required, and
        // its Identifier, when non-empty, supplies the scheme.
        String documentTypeId = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='DOCUMENTID']/sbd:InstanceIdentifier", null);
        if (StringUtils.isBlank(documentTypeId)) {
            throw new OutboundException(messageUuid, ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Xml is not a StandardBusinessDocument, or a <Scope> with <Type>DOCUMENTID</Type> is missing");
        }
        String documentIdentifier = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='DOCUMENTID']/sbd:Identifier", null);
        if (documentIdentifier != null && !documentIdentifier.isEmpty()) {
            documentTypeId = DocumentTypeIdentifier.of(documentTypeId, Scheme.of(documentIdentifier)).toString();
        } else {
            documentTypeId = DocumentTypeIdentifier.of(documentTypeId).toString();
        }

        // The PROCESSID scope is optional: when its InstanceIdentifier is missing, processId stays
        // null and the message is stored without a process id. A value that is present but empty
        // is still converted.
        String processId = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='PROCESSID']/sbd:InstanceIdentifier", null);
        String processIdentifier = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='PROCESSID']/sbd:Identifier", null);
        if (processId != null) {
            if (processIdentifier != null && !processIdentifier.isEmpty()) {
                processId = ProcessIdentifier.of(processId, Scheme.of(processIdentifier)).toString();
            } else {
                processId = ProcessIdentifier.of(processId).toString();
            }
        }


        // The raw XML string is stored as UTF-8 bytes, not the parsed document.
        MessageContent content = new MessageContent(xml.getBytes(StandardCharsets.UTF_8));
        Message message = new Message(account, MessageDirection.OUT, sender, receiver, channel, messageUuid, documentTypeId, content);
        message.setPeppolProcessId(processId);

        // Both INIT and DONE entries are created before persisting and are written in the same
        // unit as the message.
        List<MessageLog> messageLogs = new LinkedList<>();
        messageLogs.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_RECEIVES_AND_PERSISTS_INIT));
        messageLogs.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_RECEIVES_AND_PERSISTS_DONE));

        try {
            // Same split as the status updates: a direct persist for internal level responses,
            // otherwise a transaction of its own.
            if(messageContext.isInternalMessageLevelResponse()) {
                this.em.get().persist(message);
                messageLogs.forEach(l -> l.persist(this.em.get()));
            } else {
                TxUtil.doInTx(em, entityManager -> {
                            entityManager.persist(message);
                            messageLogs.forEach(l -> l.persist(entityManager));
                        });
            }
            return message;
        } catch (javax.persistence.PersistenceException persistenceException) {
            // A unique-constraint violation on the message UUID becomes an OutboundException
            // naming the duplicate InstanceIdentifier; any other persistence failure is rethrown
            // wrapped in a new PersistenceException.
            if(ExceptionUtil.findIfCauseIsMessageUUIDConstraint(persistenceException)){
                throw new OutboundException(messageUuid, ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "The InstanceIdentifier in the DocumentIdentification must be unique coupled with the direction of the document.");
            } else {
                throw new javax.persistence.PersistenceException(persistenceException);
            }
        }
    }

    /**
     * Parse failures become an OutboundValidationException carrying a single INVALID_XML error, so
     * the caller gets a validation result rather than a raw parser exception.
     */
    private Document parseDocument(String xml) throws OutboundException {
        InputSource source = new InputSource(new StringReader(xml));
        try {
            return this.documentBuilderProvider.get().parse(source);
        } catch (SAXException | IOException e) {
            ValidationResult vr = new ValidationResult();
            vr.addError(ErrorCodes.INVALID_XML.getErrorCode(), ErrorCodes.INVALID_XML.getErrorMessage());
            throw new OutboundValidationException("Error while parsing xml", e, vr);
        }
    }

    /**
     * Returns the text content of the first matching node, attributes included, or defaultValue
     * when nothing matches or evaluation fails; failures are logged, not thrown.
     */
    private String evaluateXPath(Document document, XPath xpath, String expression, String defaultValue) {
        Node node;
        try {
            node = evaluateXPathNode(document, xpath, expression);
            if (node == null) {
                return defaultValue;
            } else {
                return node.getTextContent();
            }
        } catch (XPathExpressionException e) {
            logger.warn("Error evaluating xpath expression {}: {}", expression, e.getMessage());
            return defaultValue;
        }
    }

    /**
     * Compiles the expression on each call; with XPathConstants.NODE the result is the first
     * matching node in document order, or null.
     */
    private Node evaluateXPathNode(Document document, XPath xpath, String expression) throws XPathExpressionException {
        return (Node) xpath.compile(expression).evaluate(document, XPathConstants.NODE);
    }
}
