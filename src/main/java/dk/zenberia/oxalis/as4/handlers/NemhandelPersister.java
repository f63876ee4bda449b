/*
 * Turns an inbound standard business document into a stored message, then hands the same bytes to
 * the parent TempPersister. persist reads the stream into a string, parses it, and uses the
 * resolved document-type config to bind XPath namespaces. It then pulls receiver, sender, document
 * type, process and message UUID from the header and checks the receiver against a stored account.
 * The message is validated synchronously and saved together with its log entries in one
 * transaction. Only a message whose status allows further work is queued on the executor.
 * Otherwise the call ends with an IOException carrying the validation result.
 */
package dk.zenberia.oxalis.as4.handlers;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import dk.zenberia.oxalis.as4.async.AsyncProcessingRunnableFactory;
import dk.zenberia.oxalis.as4.async.NemhandelExecutorService;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfigResolver;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfigResolverException;
import dk.zenberia.oxalis.as4.config.documenttype.PrefixedNamespace;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.AccountReceiver;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageContent;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.util.DataPairs;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.util.TxUtil;
import dk.zenberia.oxalis.as4.validation.MessageValidator;
import dk.zenberia.oxalis.as4.validation.ValidationException;
import dk.zenberia.oxalis.as4.validation.ValidationType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.persistence.EntityManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import network.oxalis.api.evidence.EvidenceFactory;
import network.oxalis.api.model.Direction;
import network.oxalis.api.model.TransmissionIdentifier;
import network.oxalis.api.util.Type;
import network.oxalis.commons.persist.TempPersister;
import network.oxalis.vefa.peppol.common.model.DocumentTypeIdentifier;
import network.oxalis.vefa.peppol.common.model.Header;
import network.oxalis.vefa.peppol.common.model.ParticipantIdentifier;
import network.oxalis.vefa.peppol.common.model.ProcessIdentifier;
import network.oxalis.vefa.peppol.common.model.Scheme;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.helpers.MapNamespaceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Singleton, so all inbound transmissions share one instance; per-call state lives only in local
 * variables of persist.
 */
@Singleton
@Type("nemhandel")
public class NemhandelPersister extends TempPersister {

    private static final Logger logger = LoggerFactory.getLogger(NemhandelPersister.class);

    /**
     * A fresh EntityManager is taken with get() for the account lookup and for the transaction,
     * rather than one being held on the singleton.
     */
    private final Provider<EntityManager> em;
    /**
     * A validator is fetched per message through get(), so none is kept between calls.
     */
    private final Provider<MessageValidator> messageValidatorProvider;
    private final ExecutorService executorService;
    private final AsyncProcessingRunnableFactory asyncProcessingRunnableFactory;
    private final Provider<DocumentBuilder> documentBuilderProvider;
    /**
     * Resolves the DocumentTypeConfig from the parsed document. That config supplies extra XPath
     * namespaces and the response-type flag that picks which log codes are written.
     */
    private final DocumentTypeConfigResolver documentTypeConfigResolverProvider;

    @Inject
    public NemhandelPersister(
            EvidenceFactory evidenceFactory,
            Provider<EntityManager> em,
            Provider<MessageValidator> messageValidatorProvider,
            @NemhandelExecutorService ExecutorService executorService,
            AsyncProcessingRunnableFactory asyncProcessingRunnableFactory,
            DocumentTypeConfigResolver documentTypeConfigResolverProvider,
            Provider<DocumentBuilder> documentBuilderProvider) throws IOException {
        super(evidenceFactory);
        this.em = em;
        this.messageValidatorProvider = messageValidatorProvider;
        this.executorService = executorService;
        this.asyncProcessingRunnableFactory = asyncProcessingRunnableFactory;
        this.documentBuilderProvider = documentBuilderProvider;
        this.documentTypeConfigResolverProvider = documentTypeConfigResolverProvider;
    }

    @Override
    public Path persist(TransmissionIdentifier transmissionIdentifier, Header header, InputStream inputStream) throws IOException {
        // Tags log output with the transmission id for the whole call; the finally block clears
        // the MDC again, including on every failure path.
        NemhandelLog.WithMDC.setTransmissionId(transmissionIdentifier.getIdentifier());

        Path result = null;
        try {
            // These locals outlive the inner try because the queue-or-reject decision is made only
            // after the parent persister has run.
            boolean messageOk = false;
            String messageUuid = null;
            ValidationResult validationResult = null;
            String xml;
            try {
                // Read XML from input stream
                xml = readXMLFromInputStream(inputStream);
                // Parse the given xml
                var document = parseDocument(xml);
                // Determine document type
                DocumentTypeConfig documentTypeConfig = documentTypeConfigResolverProvider.getDocumentTypeConfig(document);

                // Collects log entries in the order they occur: init, validator entries, done. All
                // of them are saved in the same transaction as the message.
                List<MessageLog> messageLogList = new LinkedList<>();

                var channel = "AS4";

                // XPath setup
                var xpath = XPathFactory.newInstance().newXPath();
                var ns = new MapNamespaceContext();
                // The sbd prefix is bound before the config's own prefixes, so every header
                // expression below can use it whatever the document type.
                ns.addNamespace("sbd", "http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader");
                for (PrefixedNamespace pn : documentTypeConfig.getNamespaces()) {
                    ns.addNamespace(pn.getPrefix(), pn.getNamespace());
                }
                xpath.setNamespaceContext(ns);

                // Receiver is a mandatory field. Fail fast.
                var receiver = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:Receiver/sbd:Identifier", null);
                // A missing or blank receiver raises a plain IOException, which bypasses the catch
                // at the end and so is not logged there.
                if (StringUtils.isBlank(receiver)) {
                    throw new IOException("Xml is not a StandardBusinessDocument, or <Receiver> is missing");
                }
                // Check if the receiver is tied to an account
                var accountReceiver = getAccountReceiverTiedToReceiver(receiver, em.get());
                // The lookup uses the bare identifier text, before it is rewritten with its scheme
                // further down, so stored participant ids must match that raw form.
                if (accountReceiver == null) {
                    throw new InboundException(ErrorCodes.C3_RECEIVES_DOCUMENT_WITH_RECEIVER_NOT_KNOWN.formatErrorMessage(receiver));
                }
                // Rejects a found row whose participantId differs from the header value by more
                // than letter case.
                if (!accountReceiver.getParticipantId().equalsIgnoreCase(receiver)) {
                    throw new InboundException(ErrorCodes.C3_RECEIVES_DOCUMENT_WITH_RECEIVER_NOT_KNOWN.formatErrorMessage(receiver));
                }

                var account = accountReceiver.getAccount();

                // Resolve type and scheme for ParticipantIdentifier
                var receiverAuthority = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:Receiver/sbd:Identifier/@Authority", null);
                // With an Authority attribute the receiver is rebuilt as a scheme-qualified
                // ParticipantIdentifier string. Without one, or with an empty one, only the value
                // is wrapped.
                if ((receiverAuthority == null) || (receiverAuthority.isEmpty())) {
                    receiver = ParticipantIdentifier.of(receiver).toString();
                } else {
                    receiver = ParticipantIdentifier.of(receiver, Scheme.of(receiverAuthority)).toString();
                }

                // Sender is a mandatory field. Fail fast.
                var sender = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:Sender/sbd:Identifier", null);
                if (StringUtils.isBlank(sender)) {
                    throw new IOException("Xml is not a StandardBusinessDocument, or <Sender> is missing");
                }
                // Resolve type and scheme for ParticipantIdentifier
                var senderAuthority = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:Sender/sbd:Identifier/@Authority", null);
                if ((senderAuthority == null) || (senderAuthority.isEmpty())) {
                    sender = ParticipantIdentifier.of(sender).toString();
                } else {
                    sender = ParticipantIdentifier.of(sender, Scheme.of(senderAuthority)).toString();
                }

                // Document ID is a mandatory field. Fail fast.
                var documentTypeId = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='DOCUMENTID']/sbd:InstanceIdentifier", null);
                // A blank InstanceIdentifier fails. The scheme on the next lines is optional and
                // falls back to the unscoped DocumentTypeIdentifier.
                if (StringUtils.isBlank(documentTypeId)) {
                    throw new IOException("Xml is not a StandardBusinessDocument, or a <Scope> with <Type>DOCUMENTID</Type> is missing");
                }
                // Resolve type and scheme for DocumentIdentifier
                var documentIdentifier = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='DOCUMENTID']/sbd:Identifier", null);
                if ((documentIdentifier == null) || (documentIdentifier.isEmpty())) {
                    documentTypeId = DocumentTypeIdentifier.of(documentTypeId).toString();
                } else {
                    documentTypeId = DocumentTypeIdentifier.of(documentTypeId, Scheme.of(documentIdentifier)).toString();
                }

                // Resolve type and scheme for ProcessIdentifier
                var processId = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='PROCESSID']/sbd:InstanceIdentifier", null);
                var processIdentifier = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='PROCESSID']/sbd:Identifier", null);
                // The process scope is optional; when it is absent processId stays null and the
                // message is stored with a null process id.
                if (processId != null) {
                    if ((processIdentifier == null) || (processIdentifier.isEmpty())) {
                        processId = ProcessIdentifier.of(processId).toString();
                    } else {
                        processId = ProcessIdentifier.of(processId, Scheme.of(processIdentifier)).toString();
                    }
                }

                // Message UUID (InstanceIdentifier in DocumentIdentification)
                messageUuid = evaluateXPath(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:DocumentIdentification/sbd:InstanceIdentifier", UUID.randomUUID().toString());

                // This should never be null or blank, but if it is, we want to avoid
                // any exceptions. Just generate a new one.
                if (StringUtils.isBlank(messageUuid))
                    messageUuid = UUID.randomUUID().toString();
                // Add MessageUUID to the MDC
                NemhandelLog.WithMDC.setMessageUuid(messageUuid);

                // Start persisting
                var content = new MessageContent(xml.getBytes(StandardCharsets.UTF_8));
                // The XML is re-encoded as UTF-8 for storage, whatever encoding its own
                // declaration names.
                var message = new Message(account, MessageDirection.IN, sender, receiver, channel, messageUuid,
                        documentTypeId, content);
                message.setTransmissionId(transmissionIdentifier.getIdentifier());
                // Response documents get the MLR receiving log code; all other documents get the
                // document-received code, formatted with the message UUID.
                if (documentTypeConfig.isResponseType())
                    messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_RECEIVING_OF_MLR_INT));
                else
                    messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C3_RECEIVES_DOCUMENT_FROM_C2_INIT,
                            ErrorCodes.C3_RECEIVES_DOCUMENT_FROM_C2_INIT.formatErrorMessage(message.getMessageUuid())));

                try {
                    SBDMessageContext msgCtx = new SBDMessageContext(false, Direction.IN, true);

                    final DataPairs.Tuple2<List<MessageLog>, ValidationResult> tuplePair = messageValidatorProvider.get().validate(message, ValidationType.SYNCHRONOUS, msgCtx);

                    // A null tuple or null log list adds nothing, so validation may return no log
                    // entries without failing.
                    messageLogList.addAll(tuplePair != null && tuplePair.t1 != null ? tuplePair.t1 : new LinkedList<>());
                    validationResult = tuplePair != null && tuplePair.t2 != null ? tuplePair.t2 : null;

                    // Errors mark the message ERROR but do not stop the flow. It is still
                    // persisted and written by the parent before the call fails further down.
                    if (validationResult != null && validationResult.hasErrors()) {
                        message.setStatus(MessageStatus.ERROR);
                        logger.error("Validation errors: {}", validationResult);                    // no further processing of errornous messages
                    } else {
                        message.setStatus(MessageStatus.PROCESSING);
                    }

                    if (validationResult != null && validationResult.hasWarnings())																// log warnings
                        logger.warn("Validation warnings: {}", validationResult);

                } catch (ValidationException e) {
                    // Wrapped as IOException so it leaves persist directly; it is not caught by
                    // the catch below, and nothing has been persisted yet.
                    throw new IOException("Error while performing validation", e);
                }

                if (documentTypeConfig.isResponseType())
                    messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_RECEIVING_OF_MLR_DONE));
                else
                    messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C3_RECEIVES_DOCUMENT_FROM_C2_DONE));

                message.setPeppolProcessId(processId);

                // The message and all its log entries are written in one transaction, so either
                // all of them are stored or none are.
                TxUtil.doInTx(em, em -> {
                    em.persist(message);
                    messageLogList.forEach(vrl -> vrl.persist(em));
                });


                messageUuid = message.getMessageUuid();
                // Given the status set during validation, this is true only when validation
                // reported no errors.
                messageOk = MessageStatus.PROCESSING.equals(message.getStatus()) || MessageStatus.RECEIVED.equals(message.getStatus());

            } catch (InboundException | DocumentTypeConfigResolverException ioException) {
                logger.error(ioException.getMessage(), ioException);
                throw new IOException(ioException.getMessage(), ioException);
            }

            // The stream has been read to its end: hand the parent persister the XML that was read from it
            result = super.persist(transmissionIdentifier, header, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

            // Only queue for async processing after the message has been persisted.
            if (messageOk && messageUuid != null && !messageUuid.isEmpty()) {
                logger.info("Queueing message for async processing");
                executorService.execute(asyncProcessingRunnableFactory.createRunnable(messageUuid));
            } else if (!messageOk) {
                // if message was not processed successfully then throw an IOException to return the result to client
                String validationResultString = validationResult.toString();
                throw new IOException("Error while performing validation. " + validationResultString);
            }
        } finally {
            // Runs on success and on every exception, so a pooled thread does not keep the
            // transmission id or message UUID in its MDC for the next call.
            NemhandelLog.WithMDC.cleanMDC();
        }
        return result;
    }

    /*
     * PRIVATE HELPERS
     */

    private Document parseDocument(String xml) throws InboundException {
        // Prepare source document (XML) for reading
        InputSource source = new InputSource(new StringReader(xml));
        // Parse XML
        try {
            // A builder is fetched from the provider on each parse rather than kept on this
            // singleton.
            var documentBuilder = documentBuilderProvider.get();
            return documentBuilder.parse(source);
        } catch (SAXException | IOException e) {
            // Both malformed XML and read errors become InboundException, which persist logs and
            // rethrows as IOException.
            throw new InboundException("Error while parsing xml", e);
        }
    }

    /**
     * Returns the text of the first matching node, or the attribute value for an @ path. A missing
     * node or a bad expression yields defaultValue, while an empty element yields "", so callers
     * still test for blank.
     */
    private String evaluateXPath(Document document, XPath xpath, String xpathExpression, String defaultValue) {
        try {
            Node node = evaluateXPathNode(document, xpath, xpathExpression);
            if (node == null)
                return defaultValue;
            return node.getTextContent();
        } catch (XPathExpressionException e) {
            logger.warn("Error evaluating xpath expression {}: {}", xpathExpression, e.getMessage());
            return defaultValue;
        }
    }

    private Node evaluateXPathNode(Document document, XPath xpath, String xpathExpression) throws XPathExpressionException {
        // The expression is compiled on every call; NODE returns the first match in document
        // order, or null if nothing matches.
        return (Node) xpath.compile(xpathExpression).evaluate(document, XPathConstants.NODE);
    }

    /**
     * If several rows share the participant id, findFirst picks one from an unordered query; with
     * no row the result is null.
     */
    private AccountReceiver getAccountReceiverTiedToReceiver(String receiver, EntityManager em) {
        return em.createQuery("FROM AccountReceiver ar WHERE ar.participantId = :receiver", AccountReceiver.class)
                .setParameter("receiver", receiver)
                .getResultStream()
                .findFirst()
                .orElse(null);
    }

    /**
     * Reads the whole stream into memory as UTF-8 and closes it, so the caller's stream is used
     * up.
     */
    private String readXMLFromInputStream(InputStream inputStream) throws IOException {
        // Convert input stream to string
        var textBuilder = new StringBuilder();
        try (Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            int c = 0;
            while ((c = reader.read()) != -1) {
                // Each UTF-16 char is appended as read, so characters outside the basic plane pass
                // through as their surrogate pairs.
                textBuilder.append((char) c);
            }
        }
        return textBuilder.toString();
    }

}
