/*
 * Runs the validation pipeline for one stored message and gathers the outcome both as a
 * ValidationResult and as message log entries. A message counts as C2 when the message or the
 * context says outgoing, and as originator when it is C2 but not an internal message-level
 * response. The C2 version check and the originator registration check stop at their first failing
 * stage. After parsing the content and resolving the document type config, the SYNCHRONOUS stage
 * runs schema and country-scope checks, while the ASYNCHRONOUS stage runs schematron and then
 * signature checks, each skipped once the result holds errors.
 */
package dk.zenberia.oxalis.as4.validation;

import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfigResolver;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.util.DataPairs;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.validation.registration.RegistrationValidator;
import dk.zenberia.oxalis.as4.validation.schema.SchemaValidator;
import dk.zenberia.oxalis.as4.validation.schematron.SchematronValidator;
import dk.zenberia.oxalis.as4.validation.signature.SignatureValidator;
import dk.zenberia.oxalis.as4.validation.version.VersionValidator;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import network.oxalis.api.model.Direction;

import org.apache.cxf.helpers.MapNamespaceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class MessageValidatorImpl implements MessageValidator {

	private static final Logger logger = LoggerFactory.getLogger(MessageValidator.class);

	/**
	 * matches() needs the whole string, so "DK" or "D1" pass while "dk", "DNK" or " DK" fail.
	 */
	private static final Pattern COUNTRY_CODE_PATTERN = Pattern.compile("[A-Z0-9][A-Z0-9]");

    private final DocumentTypeConfigResolver documentTypeConfigResolver;
    private final SchemaValidator schemaValidator;
    private final SchematronValidator schematronValidator;
    private final Provider<DocumentBuilder> documentBuilderProvider;
    private final SignatureValidator signatureValidator;
	private final VersionValidator versionValidator;
	private final RegistrationValidator registrationValidator;

	public MessageValidatorImpl(DocumentTypeConfigResolver documentTypeConfigResolver,
								SchemaValidator schemaValidator,
								SchematronValidator schematronValidator,
								Provider<DocumentBuilder> documentBuilderProvider,
								SignatureValidator signatureValidator,
								VersionValidator versionValidator,
								RegistrationValidator registrationValidator) {
        this.documentTypeConfigResolver = documentTypeConfigResolver;
        this.schemaValidator = schemaValidator;
        this.schematronValidator = schematronValidator;
        this.documentBuilderProvider = documentBuilderProvider;
        this.signatureValidator = signatureValidator;
		this.versionValidator = versionValidator;
		this.registrationValidator = registrationValidator;
	}

	@Override
	public DataPairs.Tuple2<List<MessageLog>, ValidationResult> validate(Message message, ValidationType validationType, SBDMessageContext messageContext) throws ValidationException {
        if (message == null) {
            logger.debug("validate has been called, but message was null");
            // Callers get null, not an empty tuple, for a null message.
            return null;
        }

        if (validationType == null) {
            // A missing validation type runs both stages.
            validationType = ValidationType.ALL;
        }

		boolean isC2 = message.getDirection().equals(MessageDirection.OUT) ||
            (messageContext != null && messageContext.getDirection().equals(Direction.OUT));

		// A null context counts as an originating message.
		boolean isOriginator = isC2 && (messageContext == null || !messageContext.isInternalMessageLevelResponse());

		List<MessageLog> messageLogList = new LinkedList<>();
		ValidationResult result = new ValidationResult();
		result.setMessageUuid(message.getMessageUuid());
		result.setValidationType(validationType);

		NemhandelLog.WithMDC.setMessageUuid(message.getMessageUuid());
        NemhandelLog.WithMDC.setTransmissionId(message.getTransmissionId());

		logger.info("Validation has been called");

		if (isC2) {
			// Runs before the content is parsed; all version errors go into the result, but only
			// the first becomes a log entry, and nothing else runs.
			ValidationResult versionValidationResult = versionValidator.isVersionValid(message);
			if (versionValidationResult != null && versionValidationResult.hasErrors()) {
				result.addAll(versionValidationResult);
				messageLogList.add(NemhandelLog.createMessageLog(message, versionValidationResult.getErrors().get(0)));
				return new DataPairs.Tuple2<>(messageLogList, result);
			}
		}

		// Try-with-resources closes the stream; parse failures reach the generic catch and come
		// back wrapped as ValidationException.
		try (ByteArrayInputStream bis = new ByteArrayInputStream(message.getMessageContent().getData())) {
            DocumentBuilder documentBuilder = documentBuilderProvider.get();
            Document document = documentBuilder.parse(bis);
            DocumentTypeConfig documentTypeConfig = documentTypeConfigResolver.getDocumentTypeConfig(document);

            if (documentTypeConfig == null) {
            	// Thrown inside the try but passed through unchanged by the first catch below.
            	throw new ValidationException("No suitable configuration found for document type. Cannot perform validation of message " + message.getId());
			}

            // First do a registration check, if this is an originating C2 message
			if (isOriginator) {
				// Needs the resolved config, so it can only run after parsing; it stops early
				// exactly like the version check.
				ValidationResult partialValidationResult = registrationValidator.validate(message, documentTypeConfig);
				if (partialValidationResult != null && partialValidationResult.hasErrors()) {
					result.addAll(partialValidationResult);
					messageLogList.add(NemhandelLog.createMessageLog(message, partialValidationResult.getErrors().get(0)));
					return new DataPairs.Tuple2<>(messageLogList, result);
				}
			}

			if (ValidationType.ALL.equals(validationType) || ValidationType.SYNCHRONOUS.equals(validationType)) {
                logger.info("Starting schemavalidation as the validation type was [{}]", validationType);
				// Each stage is bracketed by INIT and DONE log entries, with C2 or C3 codes chosen
				// by isC2 and the stage's error and warning entries in between.
				messageLogList.add(NemhandelLog.createMessageLogOr(isC2, message, ErrorCodes.C2_SCHEMA_VALIDATION_INIT, ErrorCodes.C3_SCHEMA_VALIDATION_INIT));
                ValidationResult schemaResult = schemaValidator.validate(document, documentTypeConfig, messageContext);
                result.addAll(schemaResult);

				// Runs even when schema validation failed, adding its own error to the same
				// result.
				validateCountryScope(document, result, isC2);

                // The whole result is logged here; at this point it can only hold schema and
                // country-scope findings, since earlier failures have already returned.
                createMessageLogsFromResults(result, message, messageLogList);
				messageLogList.add(NemhandelLog.createMessageLogOr(isC2, message, ErrorCodes.C2_SCHEMA_VALIDATION_DONE, ErrorCodes.C3_SCHEMA_VALIDATION_DONE));
            }

            if (ValidationType.ALL.equals(validationType) || ValidationType.ASYNCHRONOUS.equals(validationType)) {
                // Run schematron validation only if no previous errors
				if (documentTypeConfig.getSchematronDocuments() != null && !documentTypeConfig.getSchematronDocuments().isEmpty() && !result.hasErrors()) {
                    logger.info("Starting schematronvalidation as the validation type was [{}]", validationType);
					messageLogList.add(NemhandelLog.createMessageLogOr(isC2, message, ErrorCodes.C2_SCHEMATRON_VALIDATION_INIT, ErrorCodes.C3_SCHEMATRON_VALIDATION_INIT));
                    ValidationResult schematronResult = schematronValidator.validate(document, documentTypeConfig, messageContext);
                    result.addAll(schematronResult);

                    // Only the schematron result is logged, so the schema entries already added
                    // are not repeated.
                    createMessageLogsFromResults(schematronResult, message, messageLogList);
					messageLogList.add(NemhandelLog.createMessageLogOr(isC2, message, ErrorCodes.C2_SCHEMATRON_VALIDATION_DONE, ErrorCodes.C3_SCHEMATRON_VALIDATION_DONE));

                }

                // Signature validation only if no previous errors and not an internal message level response
				if (!result.hasErrors() && (messageContext == null || !messageContext.isInternalMessageLevelResponse())) {
					messageLogList.add(NemhandelLog.createMessageLogOr(isC2, message, ErrorCodes.C2_SIGNATURE_VALIDATION_INIT, ErrorCodes.C3_SIGNATURE_VALIDATION_INIT));
                    logger.info("Starting signaturevalidation as everything has been ok");
                    // Works on the stored message, not the parsed document.
                    ValidationResult signatureResult = signatureValidator.validate(message, messageContext);
                    result.addAll(signatureResult);

                    createMessageLogsFromResults(signatureResult, message, messageLogList);
					messageLogList.add(NemhandelLog.createMessageLogOr(isC2, message, ErrorCodes.C2_SIGNATURE_VALIDATION_DONE, ErrorCodes.C3_SIGNATURE_VALIDATION_DONE));
                }
            }
        } catch (ValidationException e) {
            throw e;
        } catch (Exception e) {
            // Wraps everything else, such as parse, I/O or runtime failures from a validator, with
            // the message id.
            throw new ValidationException("Error while validating message " + message.getId(), e);
        }
        return DataPairs.tuple(messageLogList, result);
    }

	/**
	 * checks that the SBDH contains Scope[Type='COUNTRY_C1']/InstanceIdentifier with a two-character country code,
	 * and adds an error to the result otherwise.
	 */
	private void validateCountryScope(Document document, ValidationResult result, boolean isC2) {
		// A new XPath is created per call, with the "sbd" prefix bound to the SBDH namespace.
		XPath xpath = XPathFactory.newInstance().newXPath();
		MapNamespaceContext ns = new MapNamespaceContext();
		ns.addNamespace("sbd", "http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader");
		xpath.setNamespaceContext(ns);

		// The path starts at the SBD root, so a document without an SBD wrapper finds no node and
		// gets the error.
		String xpathExpression = "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope/sbd:Scope[sbd:Type='COUNTRY_C1']/sbd:InstanceIdentifier";
		try {
			Node node = (Node) xpath
					.compile(xpathExpression)
					.evaluate(document, XPathConstants.NODE);
			if (node != null) {
				String value = node.getTextContent();
				// The text is not trimmed, so surrounding whitespace fails the pattern.
				if (value != null && COUNTRY_CODE_PATTERN.matcher(value).matches()) {
					return;
				}
			}
		} catch (XPathExpressionException e) {
			// An expression error falls through to adding the missing-scope error.
			logger.warn("Error evaluating xpath expression {}: {}", xpathExpression, e.getMessage());
		}
		// country scope missing or invalid
		if (isC2) {
			result.addError(ErrorCodes.SENDER_MISSING_COUNTRY_C1_SCOPE_C2.getErrorCode(),
					ErrorCodes.SENDER_MISSING_COUNTRY_C1_SCOPE_C2.getErrorMessage());
		}
		else {
			result.addError(ErrorCodes.SENDER_MISSING_COUNTRY_C1_SCOPE_C3.getErrorCode(),
					ErrorCodes.SENDER_MISSING_COUNTRY_C1_SCOPE_C3.getErrorMessage());
		}
	}

	/**
	 * Appends one log entry per error, then one per warning, in result order; an empty result adds
	 * nothing.
	 */
	private void createMessageLogsFromResults(ValidationResult result, Message msg, List<MessageLog> mutableList) {
        if (result.hasErrors()) {
            mutableList.addAll(
                    result.getErrors().stream().map(l -> NemhandelLog.createMessageLog(msg, l)).collect(Collectors.toList())
            );
        }
        if (result.hasWarnings()) {
            mutableList.addAll(
                    result.getWarnings().stream().map(l -> NemhandelLog.createMessageLog(msg, l)).collect(Collectors.toList())
            );
        }
	}
}
