/*
 * Checks the detached XAdES signature carried inside a Standard Business Document header (SBDH)
 * when the process runs in Nemhandel e-Delivery mode, and turns every problem into an error on a
 * ValidationResult. validate parses the stored message bytes into DOM and hands them to
 * validateDocumentSignature. That method finds the signature element by XPath and checks how many
 * there are and which specification version is declared. It then runs DSS on the decoded signature
 * against the canonicalized payload. isValid and addSignatureValidationErrors read the DSS simple
 * report, and errors are keyed as sender or receiver errors depending on whether the message
 * context is outbound.
 */
package dk.zenberia.oxalis.as4.validation.signature;

import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.EDeliverySpecification;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessage;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.mode.Mode;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.util.DocumentUtil;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;
import dk.zenberia.oxalis.as4.util.XPathUtil;
import dk.zenberia.oxalis.as4.validation.ValidationException;

import eu.europa.esig.dss.enumerations.Indication;
import eu.europa.esig.dss.exception.IllegalInputException;
import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.model.InMemoryDocument;
import eu.europa.esig.dss.policy.ValidationPolicy;
import eu.europa.esig.dss.simplereport.SimpleReport;
import eu.europa.esig.dss.validation.CertificateVerifier;
import eu.europa.esig.dss.validation.DocumentValidatorFactory;
import eu.europa.esig.dss.validation.SignedDocumentValidator;
import eu.europa.esig.dss.validation.reports.Reports;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.cxf.helpers.MapNamespaceContext;
import org.apache.xml.security.exceptions.XMLSecurityException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Collaborators arrive through the constructor; the verifier, policy and parser are held as
 * providers and fetched only when a message is actually validated.
 */
public class SignatureValidatorImpl implements SignatureValidator {

    private static final Logger logger = LoggerFactory.getLogger(SignatureValidatorImpl.class);
    private final Provider<CertificateVerifier> certificateVerifierProvider;
    private final Provider<ValidationPolicy> validationPolicyProvider;
    private final Provider<DocumentBuilder> documentBuilderProvider;
    private final Mode mode;

    /**
     * The scope element is selected by its Type text, so the two XPaths below only match inside
     * the scope entry of that type.
     */
    private static final String EDELIVERY_SIGNATURE_SCOPE_XPATH = "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='NEMHANDEL_EDELIVERY_SIGNATURE']";
    public static final String EDELIVERY_SIGNATURE_XPATH = EDELIVERY_SIGNATURE_SCOPE_XPATH + "/sbd:InstanceIdentifier";
    public static final String EDELIVERY_SIGNATURE_SPEC_VERSION_XPATH = EDELIVERY_SIGNATURE_SCOPE_XPATH + "/sbd:Identifier";
    public static final String INVALID_SIGNATURE_FORMAT_DETAIL_MESSAGE = "Signature is not in XAdES format or contains no signatures";

    private final SBDPayloadExtractor payloadExtractor;

    private final DocumentValidatorFactory documentValidatorFactory;

    public SignatureValidatorImpl(
            Provider<CertificateVerifier> certificateVerifier,
            Provider<ValidationPolicy> validationPolicy,
            Provider<DocumentBuilder> documentBuilderProvider,
            Mode mode,
            SBDPayloadExtractor payloadExtractor,
            DocumentValidatorFactory documentValidatorFactory) {
        this.certificateVerifierProvider = certificateVerifier;
        this.validationPolicyProvider = validationPolicy;
        this.documentBuilderProvider = documentBuilderProvider;
        this.mode = mode;
        this.payloadExtractor = payloadExtractor;
        this.documentValidatorFactory = documentValidatorFactory;
    }

    /**
     * Validates the Nemhandel e-Delivery signature of the supplied Message instance.
     */
    @Override
    public ValidationResult validate(Message message, SBDMessageContext messageContext) throws ValidationException {
        // The message ids are put into the logging MDC first, so every log line below, including
        // the skip message, carries them.
        NemhandelLog.WithMDC.setMessageUuid(message.getMessageUuid());
        NemhandelLog.WithMDC.setTransmissionId(message.getTransmissionId());
        // Outside e-Delivery mode an empty result is returned without parsing the content.
        if (!mode.isNemhandelEdeliveryMode()) {
            logger.debug("Skipping validation of Nemhandel e-Delivery signature for message since we are not running in Nemhandel e-Delivery mode.");
            return new ValidationResult();
        }
        logger.info("Starting validation of Nemhandel e-Delivery signature for message");
        ValidationResult result = new ValidationResult();

        // The whole stored message content is parsed as one XML document, and the SBD root is
        // expected at the top.
        byte[] messageContent = message.getMessageContent().getData();
        try (
            ByteArrayInputStream bis = new ByteArrayInputStream(messageContent)) {
            DocumentBuilder documentBuilder = documentBuilderProvider.get();
            Document document = documentBuilder.parse(bis);
            validateDocumentSignature(document, result, messageContext);
        } catch (IOException | SAXException | XPathExpressionException | TransformerException | XMLSecurityException | ParserConfigurationException
                        e) {
            throw new ValidationException("Error while validating document", e);
        }
        // The log level follows the outcome: errors first, then warnings, else success.
        if (result.hasErrors()) {
            logger.error("Validation of Nemhandel e-Delivery signature failed for message with the following errors: {}", result);
        } else if (result.hasWarnings()) {
            logger.warn("Validation of Nemhandel e-Delivery signature for message produced the following warnings: {}", result);
        } else {
            logger.info("Validation of Nemhandel e-Delivery signature succeeded for message");
        }
        return result;
    }

    /**
     * The XPath must carry a namespace context that binds the sbd prefix, as set up in
     * validateDocumentSignature.
     */
    private NodeList getEdeliverySignatureNodes(Document document, XPath xpath) throws XPathExpressionException {
        return XPathUtil.evaluateXPathNodeList(document, xpath, EDELIVERY_SIGNATURE_XPATH);
    }

    /**
     * Adds errors to result and does not throw them for content problems. Count problems stop the
     * check early. A wrong specification version does not stop it, so DSS findings can be added
     * next to that version error.
     */
    private void validateDocumentSignature(Document document, ValidationResult result, SBDMessageContext messageContext)
                    throws IOException, SAXException, XPathExpressionException, TransformerException, XMLSecurityException, ParserConfigurationException {
        if (logger.isTraceEnabled()) {
            logger.trace("Validating Nemhandel e-Delivery signature");
        }
        MapNamespaceContext namespaceContext = new MapNamespaceContext();
        namespaceContext.addNamespace("sbd", "http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader");
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(namespaceContext);
        NodeList documentSignatures = getEdeliverySignatureNodes(document, xpath);
        // An absent signature is tolerated only when the context says it is optional; then nothing
        // is checked and the result stays as it was.
        if (!messageContext.isDocumentSignatureRequired() && (documentSignatures != null && documentSignatures.getLength() <= 0)) {
            logger.debug("No Nemhandel e-Delivery signature found. Skipping signature validation since the signature is marked as optional.");
            return;
        }
        // Exactly one signature element is allowed. For example, two matching InstanceIdentifier
        // nodes give a too-many error that carries the count 2.
        if (documentSignatures == null || documentSignatures.getLength() <= 0) {
            result.addError(ValidationMessage.fromErrorCode(messageContext.isOutbound()
                ? ErrorCodes.SENDER_EDELIVERY_SIGNATURE_MISSING
                : ErrorCodes.RECEIVER_EDELIVERY_SIGNATURE_MISSING, EDELIVERY_SIGNATURE_XPATH));
        } else if (documentSignatures.getLength() > 1) {
            result.addError(ValidationMessage.fromErrorCode(messageContext.isOutbound()
                ? ErrorCodes.SENDER_EDELIVERY_TOO_MANY_SIGNATURES
                : ErrorCodes.RECEIVER_EDELIVERY_TOO_MANY_SIGNATURES, EDELIVERY_SIGNATURE_XPATH, documentSignatures.getLength()));
        }
        // Returns before the version lookup and DSS run, because item(0) below needs exactly one
        // node.
        if (result.hasErrors()) {
            if (logger.isTraceEnabled()) {
                logger.trace("Nemhandel e-Delivery signature is not valid");
            }
            return;
        }
        String specVersion = XPathUtil.evaluateXPath(document, xpath, EDELIVERY_SIGNATURE_SPEC_VERSION_XPATH, null);
        EDeliverySpecification spec = EDeliverySpecification.fromValue(specVersion);
        // Only version 1.2 is accepted. The error lists every known specification value, sorted,
        // so the sender can see the allowed values.
        if (!EDeliverySpecification.NEMHANDEL_EDELIVERY_1_2.equals(spec)) {
            List<String> specList = Arrays.stream(EDeliverySpecification.values())
                    .map(candidate -> candidate.value())
                    .sorted().collect(Collectors.toList());
            result.addError(ValidationMessage.fromErrorCode(messageContext.isOutbound()
                ? ErrorCodes.SENDER_EDELIVERY_SIGNATURE_INVALID_SPECIFICATION_VERSION
                : ErrorCodes.RECEIVER_EDELIVERY_SIGNATURE_INVALID_SPECIFICATION_VERSION, EDELIVERY_SIGNATURE_SPEC_VERSION_XPATH, specList));
        }

        Node signatureNode = documentSignatures.item(0);

        // The element text is base64. The MIME decoder ignores line breaks and other characters
        // outside the alphabet, so wrapped or indented base64 still decodes.
        String txt = signatureNode.getTextContent();
        byte[] decoded = Base64.getMimeDecoder().decode(txt.getBytes(StandardCharsets.UTF_8));
        DSSDocument signature = new InMemoryDocument(decoded);
        try {
            // DSS picks a validator for the decoded bytes. If it cannot recognise them as a
            // supported signature, it throws IllegalInputException, which the catch below maps to
            // the format error.
            SignedDocumentValidator validator = documentValidatorFactory.create(signature);

            Document payloadDocument = payloadExtractor.extractPayload(document);

            // The signature is detached, so the payload taken out of the SBD is supplied
            // separately. It is serialized and canonicalized first, so digests are computed over
            // the canonical bytes and not over the layout of this DOM.
            DSSDocument payload = new InMemoryDocument(DocumentUtil.canonicalize(DocumentUtil.toByteArray(payloadDocument)));

            validator.setDetachedContents(Collections.singletonList(payload));
            CertificateVerifier cv = certificateVerifierProvider.get();
            validator.setCertificateVerifier(cv);

            ValidationPolicy policy = validationPolicyProvider.get();

            // The policy decides which checks DSS runs; the result is judged only through isValid
            // and the simple report.
            Reports reports = validator.validateDocument(policy);

            if (!isValid(reports)) {
                addSignatureValidationErrors(reports, result, messageContext);
            }

        } catch (IllegalInputException e) {
            result.addError(ValidationMessage.fromErrorCode(messageContext.isOutbound()
                ? ErrorCodes.SENDER_EDELIVERY_SIGNATURE_INVALID
                : ErrorCodes.RECEIVER_EDELIVERY_SIGNATURE_INVALID, EDELIVERY_SIGNATURE_XPATH,
                INVALID_SIGNATURE_FORMAT_DETAIL_MESSAGE));
        }

        // Errors may have been added by the version check, the report mapping or the catch; any of
        // them is logged here at trace level.
        if (result.hasErrors() && logger.isTraceEnabled()) {
            logger.trace("Nemhandel e-Delivery signature is not valid");
        }
    }

    /**
     * Turns a failed report into result errors. If the report names no signature at all, one
     * format error is added. Otherwise each AdES error of each signature becomes its own error, as
     * "key: value". A signature whose error list is empty adds nothing.
     */
    private void addSignatureValidationErrors(Reports reports, ValidationResult result, SBDMessageContext messageContext) {
        SimpleReport simpleReport = reports.getSimpleReport();
        List<String> signatureIdList = simpleReport.getSignatureIdList();
        if (signatureIdList == null || signatureIdList.isEmpty()) {
            result.addError(ValidationMessage.fromErrorCode(messageContext.isOutbound()
                ? ErrorCodes.SENDER_EDELIVERY_SIGNATURE_INVALID
                : ErrorCodes.RECEIVER_EDELIVERY_SIGNATURE_INVALID, EDELIVERY_SIGNATURE_XPATH,
                INVALID_SIGNATURE_FORMAT_DETAIL_MESSAGE));
        } else {
            for (String sigId : signatureIdList) {
                List<eu.europa.esig.dss.jaxb.object.Message> validationMessages = simpleReport.getAdESValidationErrors(sigId);
                if (validationMessages == null || validationMessages.isEmpty()) {
                    continue;
                }
                for (eu.europa.esig.dss.jaxb.object.Message m : validationMessages) {
                    String dssError = m.getKey() + ": " + m.getValue();
                    result.addError(ValidationMessage.fromErrorCode(messageContext.isOutbound()
                        ? ErrorCodes.SENDER_EDELIVERY_SIGNATURE_INVALID
                        : ErrorCodes.RECEIVER_EDELIVERY_SIGNATURE_INVALID, EDELIVERY_SIGNATURE_XPATH, dssError));
                }
            }
        }
    }

    /**
     * Passes only when the report holds at least one signature, every signature counts as valid,
     * and each signature id has the indication TOTAL_PASSED. For example, a report with 1
     * signature and 1 valid one whose indication is TOTAL_PASSED returns true. A report with 2
     * signatures and 1 valid one returns false at the first check.
     */
    private boolean isValid(Reports reports) {
        boolean validSignatureCountMatches = reports.getSimpleReport().getSignaturesCount() == reports.getSimpleReport().getValidSignaturesCount();
        if (!validSignatureCountMatches || !(reports.getSimpleReport().getValidSignaturesCount() > 0)) {
            return false;
        }
        SimpleReport simpleReport = reports.getSimpleReport();
        List<String> signatureIdList = simpleReport.getSignatureIdList();
        if (signatureIdList == null || signatureIdList.isEmpty()) {
            return false;
        }
        for (String id : signatureIdList) {
            if (!Indication.TOTAL_PASSED.equals(simpleReport.getIndication(id))) {
                return false;
            }
        }
        return true;
    }
}
