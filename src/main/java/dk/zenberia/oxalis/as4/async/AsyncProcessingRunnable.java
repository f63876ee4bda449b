/*
 * Runs the deferred processing of one inbound message, identified by its UUID, on whatever thread
 * executes it. run opens a unit of work and sets log MDC for that thread, then runs processMessage
 * inside a TxUtil transaction. processMessage validates the stored IN message and persists the
 * validation logs. It then parses and resolves the document type, links a received response
 * document to its outgoing original, and sets the status to RECEIVED or ERROR. For an invalid
 * non-response document it sends a message level response back. If anything is thrown, a second
 * transaction marks the message ERROR and stores the stack trace.
 */
package dk.zenberia.oxalis.as4.async;

import com.google.inject.Injector;
import com.google.inject.Provider;
import com.google.inject.persist.UnitOfWork;

import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseConverter;
import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseConverterException;
import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseCreationException;
import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseFactory;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfigResolver;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfigResolverException;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeNamespaceContext;
import dk.zenberia.oxalis.as4.config.documenttype.MessageLevelResponseType;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.OutboundException;
import dk.zenberia.oxalis.as4.handlers.SendSbdHandler;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.util.DataPairs;
import dk.zenberia.oxalis.as4.util.DocumentUtil;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.util.TxUtil;
import dk.zenberia.oxalis.as4.util.XPathUtil;
import dk.zenberia.oxalis.as4.validation.MessageValidator;
import dk.zenberia.oxalis.as4.validation.ValidationException;
import dk.zenberia.oxalis.as4.validation.ValidationType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import network.oxalis.api.model.Direction;
import network.oxalis.vefa.peppol.common.lang.PeppolParsingException;

import org.apache.cxf.helpers.MapNamespaceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class AsyncProcessingRunnable implements Runnable {
    private final Logger logger = LoggerFactory.getLogger(AsyncProcessingRunnable.class);

    /**
     * Every collaborator is fetched from this injector inside run, so the object itself holds only
     * the injector and the UUID.
     */
    private final Injector injector;
    private final String messageUuid;

    public AsyncProcessingRunnable(Injector injector, String messageUuid) {
        this.injector = injector;
        this.messageUuid = messageUuid;
    }

    @Override
    public void run() {
        // Clears MDC values the thread may still carry from earlier work, so this run's log lines
        // carry only its own keys.
        NemhandelLog.WithMDC.cleanMDC();
        // Both lookups happen before the try so that the catch and finally blocks can use them. If
        // either throws, run exits without beginning or ending a unit of work.
        UnitOfWork unitOfWork = injector.getInstance(UnitOfWork.class);
        Provider<EntityManager> entityManagerProvider = injector.getProvider(EntityManager.class);
        try {
            //Perform its own unit of work, as this runs detached from the calling thread
            unitOfWork.begin();
            NemhandelLog.WithMDC.setMessageUuid(this.messageUuid);
            // Each attempt gets a fresh id such as ASYNC- followed by a random UUID, which tells
            // apart log lines of repeated runs for the same message.
            NemhandelLog.WithMDC.setCustomMDC("runId", "ASYNC-" + UUID.randomUUID());
            logger.info("Starting asynchronous processing");
            // processMessage receives the EntityManager that TxUtil supplies for the transaction,
            // and anything it throws lands in the catch below.
            TxUtil.doInTxThrows(entityManagerProvider, this::processMessage);
        } catch (Throwable t) {
            logger.error("Error occured while performing asynchronous processing for message " + this.messageUuid, t);
            // The error marking runs in its own transaction, apart from the one processMessage
            // used.
            TxUtil.doInTx(entityManagerProvider, em -> {
                // Uses the lenient lookup because the failure may itself be that the message does
                // not exist. In that case only a warning is logged.
                Message message = findMessageSafe(em, this.messageUuid);
                if (message != null) {
                    logger.info("Marking message with status: {}", MessageStatus.ERROR);
                    message.setStatus(MessageStatus.ERROR);
                    // The stack trace is rendered into a string through a PrintWriter. The
                    // try-with-resources block closes the writer after the text has been copied
                    // onto the message.
                    StringWriter sw = new StringWriter();
                    try (PrintWriter pw = new PrintWriter(sw)) {
                        t.printStackTrace(pw);
                        message.setStacktrace(sw.toString());
                    }
                    em.merge(message);
                } else {
                    logger.warn("Could not mark message with status {} because the message could not be found.", MessageStatus.ERROR);
                }

            });
        } finally {
            //End the unit of work of this thread
            logger.info("Asynchronous processing completed for message");
            // Both cleanups sit in finally, so the thread loses this message's MDC and unit of
            // work whether processing succeeded or failed.
            NemhandelLog.WithMDC.cleanMDC();
            unitOfWork.end();
        }
    }

    /**
     * The order matters. Validation logs are persisted first. Response documents are matched to
     * their original before updateMessage, so a rejection of the original is written in the same
     * transaction. A response is sent only once the new status is known.
     */
    private void processMessage(EntityManager em) throws ValidationException, OutboundException, MessageLevelResponseCreationException, IOException, TransformerException, PeppolParsingException, MessageLevelResponseConverterException, DocumentTypeConfigResolverException, SAXException {
        Message message = findMessage(em, this.messageUuid);

        MessageValidator messageValidator = injector.getInstance(MessageValidator.class);
        SBDMessageContext msgCtx = new SBDMessageContext(false, Direction.IN, true);
        msgCtx.setMessageUuid(this.messageUuid);
        // Validation returns both the log entries it produced and the result. The logs are
        // persisted whatever the outcome.
        DataPairs.Tuple2<List<MessageLog>, ValidationResult> tuplePair = messageValidator.validate(message, ValidationType.ASYNCHRONOUS, msgCtx);
        ValidationResult result = tuplePair.t2;
        tuplePair.t1.forEach((x) -> x.persist(em));

        // The stored bytes are parsed again here, and the DOM serves both type resolution and the
        // XPath lookups in handleMessageLevelResponse.
        Document document = parseDocument(message);
        DocumentTypeConfig documentTypeConfig = resolveDocumentType(document);
        // A null result skips response handling, and updateMessage then sets RECEIVED.
        if (result != null) {
            logger.info(" {}", result);
            // Only a document without validation errors whose type is configured as a response is
            // matched to its original.
            if (!result.hasErrors() && documentTypeConfig.isResponseType()) {
                handleMessageLevelResponse(em, message, document, documentTypeConfig);
            }
        }

        // merge returns the managed copy, which replaces the local reference so the status check
        // below reads the updated entity.
        message = updateMessage(em, message, result);

        // Status is ERROR exactly when validation reported errors. Example: an invalid invoice
        // gets a response sent back, while an invalid response document gets none, so a response
        // is never answered with a further response.
        if (MessageStatus.ERROR.equals(message.getStatus()) && !documentTypeConfig.isResponseType()) {
            sendMessageLevelResponse(message, documentTypeConfig);
        }
    }

    /**
     * Builds the response from the message and converts it when the document type asks for an
     * OIOUBL ApplicationResponse. It records the response's SBDH instance identifier on the
     * message, serialises it as UTF-8 and hands it to SendSbdHandler for the message's account.
     * Any exception propagates to run, whose catch marks the message ERROR with that stack trace.
     */
    private void sendMessageLevelResponse(Message message, DocumentTypeConfig documentTypeConfig) throws MessageLevelResponseCreationException, IOException, TransformerException, OutboundException, DocumentTypeConfigResolverException, SAXException, MessageLevelResponseConverterException {
        MessageLevelResponseFactory mlrFactory = injector.getInstance(MessageLevelResponseFactory.class);
        Document messageLevelResponse = mlrFactory.createMessageLevelResponse(message);
        if (shouldConvertMessageLevelResponse(documentTypeConfig)) {
            MessageLevelResponseConverter converter = injector.getInstance(MessageLevelResponseConverter.class);
            messageLevelResponse = converter.convert(messageLevelResponse);
        }
        // The identifier is read after conversion, so it belongs to the document actually sent.
        String mlrUuid = extractMessageLevelResponseUuid(messageLevelResponse);
        // message is the managed instance returned by merge, so this value is written when the
        // entity manager flushes the surrounding transaction.
        message.setMessageLevelResponseUuid(mlrUuid);
        SendSbdHandler sendSbdHandler = injector.getInstance(SendSbdHandler.class);
        String mlrXml = new String(DocumentUtil.toByteArray(messageLevelResponse), StandardCharsets.UTF_8);
        SBDMessageContext msgContext = new SBDMessageContext(true, Direction.OUT, true);
        sendSbdHandler.handle(message.getAccount(), mlrXml, "async", msgContext);
    }

    /**
     * Null-safe, so a missing config means the response is sent unconverted.
     */
    private boolean shouldConvertMessageLevelResponse(DocumentTypeConfig documentTypeConfig) {
        return documentTypeConfig != null && MessageLevelResponseType.OIOUBL_APPLICATION_RESPONSE.equals(documentTypeConfig.getMessageLevelResponseType());
    }

    /**
     * Binds only the sbd prefix to the SBDH namespace. Namespace-aware XPath matches by URI, so
     * the path finds the header whatever prefix the document itself uses.
     */
    private String extractMessageLevelResponseUuid(Document messageLevelResponse) {
        XPath xpath = XPathFactory.newInstance().newXPath();

        MapNamespaceContext ns = new MapNamespaceContext();
        ns.addNamespace("sbd", "http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader");

        xpath.setNamespaceContext(ns);

        return XPathUtil.evaluateXPath(messageLevelResponse, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:DocumentIdentification/sbd:InstanceIdentifier", null);
    }

    /**
     * Set the message status from the validation result
     * @param em entity manager to use
     * @param message the message to update
     * @param result the validation result
     * @return the merged message
     */
    protected Message updateMessage(EntityManager em, Message message, ValidationResult result) {
        // Example: a result with errors gives ERROR, while a result without errors, or a null
        // result, gives RECEIVED.
        MessageStatus status = result != null && result.hasErrors() ? MessageStatus.ERROR : MessageStatus.RECEIVED;
        logger.info("Updating message status to {} based on validation result for message", status);
        message.setStatus(status);
        return em.merge(message);
    }

    /**
     * Matches only inbound messages. Per JPA, getSingleResult throws NoResultException when none
     * exists and NonUniqueResultException when several share the UUID.
     */
    protected Message findMessage(EntityManager em, String messageUuid) {
        return em.createQuery("from Message m where m.messageUuid = :messageUuid and m.direction = :direction", Message.class)
                .setParameter("messageUuid", messageUuid)
                .setParameter("direction", MessageDirection.IN)
                .getSingleResult();
    }

    /**
     * Only the not-found case becomes null, and every other lookup failure still propagates.
     */
    private Message findMessageSafe(EntityManager em, String messageUuid) {
        try {
            return findMessage(em, messageUuid);
        } catch (NoResultException e) {
            return null;
        }
    }

    private DocumentTypeConfig resolveDocumentType(Document document) throws IOException, SAXException, DocumentTypeConfigResolverException {
        DocumentTypeConfigResolver documentTypeConfigResolver = injector.getInstance(DocumentTypeConfigResolver.class);
        return documentTypeConfigResolver.getDocumentTypeConfig(document);
    }

    /**
     * Takes a DocumentBuilder from the provider for each call. Parsing from the raw byte stream
     * lets the parser read the encoding from the XML itself.
     */
    private Document parseDocument(Message message) throws IOException, SAXException {
        Provider<DocumentBuilder> documentBuilderProvider = injector.getProvider(DocumentBuilder.class);
        try (ByteArrayInputStream bis = new ByteArrayInputStream(message.getMessageContent().getData())) {
            return documentBuilderProvider.get().parse(bis);
        }
    }

    /**
     * Links a received response to the outbound message it answers, using the UUID found at the
     * configured XPath. On success it logs the receipt against the original and marks the original
     * ERROR when the response code is a configured rejection code. When the UUID is absent or
     * matches no outbound message, an error log is attached to the response message instead.
     */
    private void handleMessageLevelResponse(EntityManager em, Message mlrMessage, Document mlrDocument, DocumentTypeConfig mlrDocumentTypeConfig) {
        XPath xpath = XPathFactory.newInstance().newXPath();
        // The namespace context comes from the document type config, so the configured XPath
        // expressions can use its prefixes.
        xpath.setNamespaceContext(new DocumentTypeNamespaceContext(mlrDocumentTypeConfig));
        if (mlrDocumentTypeConfig.getMessageLevelResponse() == null) {
            logger.warn("Cannot handle message level response for document {} because no Message Level Response configuration is present for the resolved document type even though it has responseType = true", mlrMessage.getMessageUuid() );
            return;
        }
        String originalMessageUUID = XPathUtil.evaluateXPath(mlrDocument, xpath, mlrDocumentTypeConfig.getMessageLevelResponse().getOriginalDocumentUUIDLocation(), null);
        if (originalMessageUUID == null) {
            NemhandelLog.createMessageLog(em, mlrMessage, ErrorCodes.C2_RECEIVES_MLR_OR_AR_NO_ORIGINAL_MESSAGE);
        } else {
            // Unlike findMessage, findFirst tolerates zero or several matches. With several,
            // whichever row the query returns first is used.
            Message originalMessage = em.createQuery("FROM Message m WHERE m.messageUuid = :messageUUID and m.direction = :direction", Message.class)
                    .setParameter("messageUUID", originalMessageUUID)
                    .setParameter("direction", MessageDirection.OUT)
                    .getResultStream().findFirst().orElse(null);
            if (originalMessage != null) {
                NemhandelLog.createMessageLog(em, originalMessage, ErrorCodes.C2_RECEIVES_MLR_OR_AR, ErrorCodes.C2_RECEIVES_MLR_OR_AR.formatErrorMessage(mlrMessage.getMessageUuid()));
                // Both entities were loaded through this EntityManager, so the link and any status
                // change are persisted without an explicit merge.
                mlrMessage.setOriginalMessage(originalMessage);
                String responseCode = XPathUtil.evaluateXPath(mlrDocument, xpath, mlrDocumentTypeConfig.getMessageLevelResponse().getResponseCodeLocation(), null);
                // Example: if the configured rejection codes contain X and the code read from the
                // response is X, the original becomes ERROR. Any other code leaves its status
                // unchanged.
                if (mlrDocumentTypeConfig.getMessageLevelResponse().getRejectionCodes().contains(responseCode)) {
                    logger.info("Received MLR with UUID {} rejecting the original document {}. Marking the original document with status {}",
                            mlrMessage.getMessageUuid(), originalMessageUUID, MessageStatus.ERROR);
                    originalMessage.setStatus(MessageStatus.ERROR);
                }
            } else {
                //Unknown original document: move the MLR out of PROCESSING
                mlrMessage.setStatus(MessageStatus.PROCESSING.equals(mlrMessage.getStatus()) ? MessageStatus.RECEIVED : mlrMessage.getStatus());
                logger.error("Received MLR with document UUID {}, that responds to the following document UUID {}, but that is an unknown document", mlrMessage.getMessageUuid(), originalMessageUUID);
                NemhandelLog.createMessageLog(em, mlrMessage, ErrorCodes.C2_RECEIVES_MLR_OR_AR_NO_ORIGINAL_MESSAGE);
            }
        }
    }
}
