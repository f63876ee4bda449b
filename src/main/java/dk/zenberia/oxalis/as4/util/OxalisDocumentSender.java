/*
 * Sends a stored message through Oxalis. It validates the message, fills an empty SBD
 * InstanceIdentifier with the message UUID, and signs the document in Nemhandel eDelivery mode
 * when no signature scope is present. It then merges the message into the database, builds and
 * transmits the request, and persists the accumulated log entries. Those entries are persisted
 * only after transmit returns. Each failure becomes an OutboundException with an error code, and
 * SMP lookup and receiver-unknown failures are classified from the exception chain.
 */
package dk.zenberia.oxalis.as4.util;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.OutboundException;
import dk.zenberia.oxalis.as4.handlers.OutboundValidationException;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.mode.Mode;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.signature.SignatureException;
import dk.zenberia.oxalis.as4.signature.SignatureFactory;
import dk.zenberia.oxalis.as4.validation.MessageValidator;
import dk.zenberia.oxalis.as4.validation.ValidationException;
import dk.zenberia.oxalis.as4.validation.ValidationType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import network.oxalis.api.lang.OxalisContentException;
import network.oxalis.api.lang.OxalisTransmissionException;
import network.oxalis.api.outbound.TransmissionRequest;
import network.oxalis.api.outbound.TransmissionResponse;
import network.oxalis.api.outbound.Transmitter;
import network.oxalis.as4.lang.OxalisAs4TransmissionException;
import network.oxalis.outbound.transmission.TransmissionRequestBuilder;
import network.oxalis.vefa.peppol.common.lang.PeppolParsingException;
import network.oxalis.vefa.peppol.common.model.DocumentTypeIdentifier;
import network.oxalis.vefa.peppol.common.model.ParticipantIdentifier;
import network.oxalis.vefa.peppol.common.model.ProcessIdentifier;
import network.oxalis.vefa.peppol.lookup.api.LookupException;
import network.oxalis.vefa.peppol.lookup.api.NotFoundException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.cxf.helpers.MapNamespaceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * One shared instance serves every send, so per-call state lives in locals and in objects fetched
 * from providers, never in fields.
 */
@Singleton
public class OxalisDocumentSender implements DocumentSender {

    private final static Logger logger = LoggerFactory.getLogger(OxalisDocumentSender.class);
    /**
     * Provider.get() is called at each use, so each step gets whatever EntityManager the provider
     * supplies at that moment.
     */
    private final Provider<EntityManager> em;
    private final Provider<TransmissionRequestBuilder> requestBuilderProvider;
    private final Transmitter transmitter;
    private final MessageValidator messageValidator;
    private final SignatureFactory signatureFactory;
    private final Mode mode;
    private final Provider<DocumentBuilder> documentBuilderProvider;
    /**
     * Captures the receiver and document type identifiers as groups 1 and 2. For example,
     * "Combination of receiver (R) and document type identifier (D) is not supported." gives R and
     * D. Identifiers containing whitespace do not match.
     */
    private final Pattern OXALIS_SMP_LOOKUP_ERROR_PATTERN = Pattern.compile("^Combination of receiver \\((\\S+)\\) and document type identifier \\((\\S+)\\) is not supported\\.$");

    @Inject
    public OxalisDocumentSender(Provider<TransmissionRequestBuilder> requestBuilderProvider,
                                Transmitter transmitter,
                                MessageValidator messageValidator, SignatureFactory signatureFactory,
                                Mode mode, Provider<DocumentBuilder> documentBuilderProvider, Provider<EntityManager> em) {
        this.em = em;
        this.requestBuilderProvider = requestBuilderProvider;
        this.transmitter = transmitter;
        this.messageValidator = messageValidator;
        this.signatureFactory = signatureFactory;
        this.mode = mode;
        this.documentBuilderProvider = documentBuilderProvider;
    }

    @Override
    public TransmissionResponse send(Message message, SBDMessageContext messageContext) throws OutboundException {
        // Resets the per-thread logging context and tags it with the message UUID before any work,
        // so this send's log lines carry it.
        NemhandelLog.WithMDC.cleanMDC();
        NemhandelLog.WithMDC.setMessageUuid(message.getMessageUuid());

        try {
            // Validation returns the log entries gathered so far plus a result. Later steps append
            // to this list, so it must be mutable.
            DataPairs.Tuple2<List<MessageLog>, ValidationResult> tuplePair = messageValidator.validate(message, ValidationType.ALL, messageContext);
            List<MessageLog> messageLogList = tuplePair.t1;
            ValidationResult result = tuplePair.t2;
            // A null result counts as passing. Errors abort before the message content is touched
            // and hand the log list to the exception; warnings are only logged.
            if (result != null && result.hasErrors()) {
                throw new OutboundValidationException(result, messageLogList);
            }
            if (result != null && result.hasWarnings()) {
                logger.warn("Validation warnings for with result {}", result);
            }

            // The content is always replaced with the re-serialised document, even when the
            // identifier was already set, so the stored bytes can differ from the input.
            byte[] sbd = addUUID(message);
            message.getMessageContent().setData(sbd);

            // The builder is reset so nothing from an earlier request carries over.
            TransmissionRequestBuilder requestBuilder = requestBuilderProvider.get();
            requestBuilder.reset();

            // The signature check runs on the UUID-filled bytes. The signed bytes replace the
            // content, and the init and done entries bracket the signing call.
            if (mode.isNemhandelEdeliveryMode() && !isSigned(sbd)) {
                messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_SIGNING_DOCUMENT_INIT));

                byte[] signedSBD = signatureFactory.signDocument(sbd, messageContext);

                message.getMessageContent().setData(signedSBD);
                messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_SIGNING_DOCUMENT_DONE));
            } else {
                logger.info("Skipping signing of message {} because the document is already signed.", message.getMessageUuid());
            }

            // The effectively final copy lets the lambda capture it, because message is reassigned
            // with the merge result.
            Message msg = message;

            // An internal message-level response merges through the entity manager as is, without
            // its own transaction; other messages merge inside TxUtil.doInTxResult. Later code
            // uses the merged instance.
            if (messageContext != null && messageContext.isInternalMessageLevelResponse()) {
                message = em.get().merge(msg);
            } else {
                message = TxUtil.doInTxResult(em, entityManager -> entityManager.merge(msg));
            }
            messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_SMP_LOOK_UP_INIT));
            // The stored sender, receiver and document type strings are parsed here, and a
            // malformed value throws PeppolParsingException. The payload is the content as last
            // set, signed if signing ran.
            requestBuilder = requestBuilder
                    .sender(ParticipantIdentifier.parse(message.getSender()))
                    .receiver(ParticipantIdentifier.parse(message.getReceiver()))
                    .documentType(DocumentTypeIdentifier.parse(message.getDocumentTypeId()))
                    .payLoad(new ByteArrayInputStream(message.getMessageContent().getData()));
            messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_SMP_LOOK_UP_DONE));
            // A process type is given to the builder only when one is stored.
            if (message.getPeppolProcessId() != null) {
                requestBuilder = requestBuilder.processType(ProcessIdentifier.parse(message.getPeppolProcessId()));
            }

            // Both build and transmit can throw OxalisTransmissionException, which the handler
            // below classifies by its cause chain.
            TransmissionRequest transmissionRequest = requestBuilder
                    .build();
            messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_AS4_TRANSMISSION_TO_C3_INIT));
            TransmissionResponse transmissionResponse = transmitter.transmit(transmissionRequest);
            // The transmission identifier enters the logging context before the done entry is
            // created.
            NemhandelLog.WithMDC.setTransmissionId(transmissionResponse.getTransmissionIdentifier().getIdentifier());
            messageLogList.add(NemhandelLog.createMessageLog(message, ErrorCodes.C2_AS4_TRANSMISSION_TO_C3_DONE,
                    ErrorCodes.C2_AS4_TRANSMISSION_TO_C3_DONE.formatErrorMessage(message.getMessageUuid())));

            // This mirrors the merge above: the same condition decides whether the log entries are
            // persisted directly or inside one TxUtil transaction.
            if (messageContext != null && messageContext.isInternalMessageLevelResponse()) {
                messageLogList.forEach(x -> x.persist(em.get()));
            } else {
                TxUtil.doInTx(em, entityManager -> messageLogList.forEach(x -> x.persist(entityManager)));
            }

            logger.info("Message sent to {} using {} was assigned transmissionId : {}",
                    transmissionRequest.getEndpoint().getAddress(),
                    transmissionRequest.getEndpoint().getTransportProfile().getIdentifier(),
                    transmissionResponse.getTransmissionIdentifier());

            return transmissionResponse;
        } catch (OxalisContentException | XPathExpressionException | IOException | TransformerException e) {
            throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Error while building transmission request", e);
        } catch (OxalisTransmissionException e) {
            // A LookupException anywhere in the chain, subclasses included, marks an SMP lookup
            // failure. indexOfThrowable matches only the exact NotFoundException class, and that
            // case gets the not-found code.
            if (ExceptionUtils.indexOfType(e, LookupException.class) >= 0) {
                // if the lookup exception is a not found exception.
                int notFoundException = ExceptionUtils.indexOfThrowable(e, NotFoundException.class);
                if (notFoundException >= 0) {
                    throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_SMP_NOT_FOUND_ERROR.getErrorCode(), ErrorCodes.OUTBOUND_SMP_NOT_FOUND_ERROR.formatErrorMessage(), e);
                } else {
                    // Otherwise the direct cause's message is matched against the lookup pattern.
                    // A match yields the receiver-does-not-exist code with both captured values;
                    // any other lookup failure gets the generic SMP code.
                    if (e.getCause() != null && e.getCause().getMessage() != null) {
                        Matcher m = OXALIS_SMP_LOOKUP_ERROR_PATTERN.matcher(e.getCause().getMessage());
                        if (m.matches()) {
                            String receiverIdent = m.group(1);
                            String docType = m.group(2);

                            throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_RECEIVER_DOES_NOT_EXIST_ERROR.getErrorCode(), ErrorCodes.OUTBOUND_RECEIVER_DOES_NOT_EXIST_ERROR.
                                    formatErrorMessage(receiverIdent, docType), e);

                        }
                    }

                    throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_SMP_ERROR.getErrorCode(), ErrorCodes.OUTBOUND_SMP_ERROR.formatErrorMessage(), e);
                }
            } else if(e.getClass().equals(OxalisAs4TransmissionException.class) &&
                    (ExceptionUtils.indexOfType(e, OxalisAs4TransmissionException.class) >= 0) &&
                    ((OxalisAs4TransmissionException) e).getErrorCode().getErrorCode().equals("EBMS:0004") &&
                    e.getCause() != null && e.getCause().getMessage() != null &&
                    e.getCause().getMessage().contains(ErrorCodes.C3_RECEIVES_DOCUMENT_WITH_RECEIVER_NOT_KNOWN.getErrorCode())) {
                throw new OutboundException(message.getMessageUuid(), ErrorCodes.C3_RECEIVES_DOCUMENT_WITH_RECEIVER_NOT_KNOWN.getErrorCode(),
                        ErrorCodes.C3_RECEIVES_DOCUMENT_WITH_RECEIVER_NOT_KNOWN.formatErrorMessage(message.getReceiver()), e);
            }
            // Any other transmission failure falls through to the generic code.
            throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Error while transmitting request", e);
        } catch (ValidationException e) {
            throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Error while performing validation", e);
        } catch (PeppolParsingException e) {
            throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Error while parsing peppol values", e);
        } catch (SAXException e) {
            throw new OutboundException(message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Error while parsing xml", e);
        } catch (SignatureException e) {
            // For signing failures, the context's UUID is preferred when a context is given.
            throw new OutboundException(messageContext != null ? messageContext.getMessageUuid() : message.getMessageUuid(), ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Error while signing document", e);
        }
    }

    /**
     * Parses the stored SBD and, if its InstanceIdentifier is empty, writes the message UUID into
     * it. It then returns the whole document re-serialised. Parse errors become OutboundException,
     * while the remaining checked exceptions propagate to send.
     */
    private byte[] addUUID(Message message) throws OutboundException, XPathExpressionException, IOException, TransformerException {
        byte[] sbd = message.getMessageContent().getData();

        String messageUuid = message.getMessageUuid();

        try (ByteArrayInputStream bis = new ByteArrayInputStream(sbd)) {
            Document document = documentBuilderProvider.get().parse(bis);

            XPath xpath = createSBDXpath();

            messageUuid = XPathUtil.evaluateXPath(document, xpath,
                    "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:DocumentIdentification/sbd:InstanceIdentifier",
                    message.getMessageUuid());

            // A blank value, which includes the empty string, falls back to the message UUID.
            if (StringUtils.isBlank(messageUuid) || StringUtils.isEmpty(messageUuid)) {
                messageUuid = message.getMessageUuid();
            }

            String expr = "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:DocumentIdentification/sbd:InstanceIdentifier";
            // The document must contain this element, because the returned node is used directly.
            Node node = XPathUtil.evaluateXPathNode(document, xpath, expr);

            // An existing identifier is never overwritten. For example, text "abc" stays "abc",
            // while empty text becomes the message UUID.
            if (node.getTextContent() == null || node.getTextContent().isEmpty()) {
                node.setTextContent(messageUuid);
            }

            return DocumentUtil.toByteArray(document);
        } catch (SAXException e) {
            throw new OutboundException(messageUuid, ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "Error while parsing xml", e);
        }
    }

    /**
     * A document counts as signed when its SBD header has a BusinessScope Scope of type
     * NEMHANDEL_EDELIVERY_SIGNATURE with at least one InstanceIdentifier; the identifier's value
     * is not inspected. Null bytes count as unsigned, and the bytes are parsed afresh on each
     * call.
     */
    private boolean isSigned(byte[] sbd) throws XPathExpressionException, IOException, SAXException {
        if (sbd == null) {
            return false;
        }
        try (ByteArrayInputStream bis = new ByteArrayInputStream(sbd)) {
            Document document = documentBuilderProvider.get().parse(bis);
            XPath xpath = createSBDXpath();
            NodeList documentSignatures = XPathUtil.evaluateXPathNodeList(document, xpath, "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='NEMHANDEL_EDELIVERY_SIGNATURE']/sbd:InstanceIdentifier");
            return documentSignatures != null && documentSignatures.getLength() > 0;
        }
    }

    /**
     * Binds the prefix sbd to the SBDH namespace used by every expression in this class. A fresh
     * XPath per call keeps nothing shared between concurrent sends, since XPath objects are not
     * thread-safe.
     */
    private XPath createSBDXpath() {
        MapNamespaceContext namespaceContext = new MapNamespaceContext();
        namespaceContext.addNamespace("sbd", "http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader");
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(namespaceContext);
        return xpath;
    }
}
