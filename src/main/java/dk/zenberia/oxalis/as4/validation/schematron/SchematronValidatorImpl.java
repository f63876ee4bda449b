/*
 * Runs each schematron XSLT of a document type over the extracted SBD payload and turns the SVRL
 * report of each into validation messages. The configuration is either taken as given or resolved
 * from the whole document. The payload is extracted once and fed to every XSLT in turn. Each
 * transform writes into a fresh empty DOM, which is then scanned for findings. The position of a
 * schematron document in the configured list sets the code of its messages.
 */
package dk.zenberia.oxalis.as4.validation.schematron;

import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfigResolver;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfigResolverException;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessage;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessageType;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;
import dk.zenberia.oxalis.as4.validation.ValidationException;

import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SchematronValidatorImpl implements SchematronValidator {

    public static final String SCHEMATRON_ERROR_CODE_PREFIX = "SCHMTRN-";

    /**
     * Findings are matched by this namespace plus their local name, so the prefix the XSLT writes
     * does not matter.
     */
    private static final String SVRL_NAMESPACE = "http://purl.oclc.org/dsdl/svrl";

    private final DocumentTypeConfigResolver documentTypeConfigResolver;
    private final SchematronTransformerFactory schematronTransformerFactory;
    private final SBDPayloadExtractor payloadExtractor;
    private final Provider<DocumentBuilder> documentBuilderProvider;

    public SchematronValidatorImpl(DocumentTypeConfigResolver documentTypeConfigResolver,
                                   SchematronTransformerFactory schematronTransformerFactory,
                                   SBDPayloadExtractor payloadExtractor,
                                   Provider<DocumentBuilder> documentBuilderProvider) {
        this.documentTypeConfigResolver = documentTypeConfigResolver;
        this.schematronTransformerFactory = schematronTransformerFactory;
        this.payloadExtractor = payloadExtractor;
        this.documentBuilderProvider = documentBuilderProvider;
    }

    /**
     * Runs the compiled schematron XSLTs of the document type (resolved from the document when not given) on the
     * payload. Each SVRL failed-assert (and successful-report, which some schematrons use for their rules) becomes a
     * warning when its flag says so, else an error, coded by the number of the schematron document ("SCHMTRN-1" for the
     * first) and with its location as line reference.
     */
    @Override
    public ValidationResult validate(Document document, DocumentTypeConfig documentTypeConfig, SBDMessageContext messageContext) throws ValidationException {
        ValidationResult result = new ValidationResult();
        try {
            DocumentTypeConfig config = documentTypeConfig != null ? documentTypeConfig : documentTypeConfigResolver.getDocumentTypeConfig(document);
            Document payload = payloadExtractor.extractPayload(document);
            List<SchematronValidationConfig> schematronDocuments = config.getSchematronDocuments();
            for (int i = 0; i < schematronDocuments.size(); i++) {
                // A new empty document for each schematron keeps the findings of one XSLT apart
                // from those of the next.
                Document svrl = documentBuilderProvider.get().newDocument();
                schematronTransformerFactory.newTransformer(schematronDocuments.get(i).getSchematronDocumentPath())
                        .transform(new DOMSource(payload), new DOMResult(svrl));
                // The wildcard returns every SVRL element in document order; elements such as
                // fired-rule or active-pattern are skipped by the check below.
                NodeList findings = svrl.getElementsByTagNameNS(SVRL_NAMESPACE, "*");
                for (int j = 0; j < findings.getLength(); j++) {
                    Element finding = (Element) findings.item(j);
                    if (!"failed-assert".equals(finding.getLocalName()) && !"successful-report".equals(finding.getLocalName())) {
                        continue;
                    }
                    // The flag is matched ignoring case, so flag="WARNING" is a warning; an absent
                    // flag reads as an empty string and gives an error.
                    boolean warning = "warning".equalsIgnoreCase(finding.getAttribute("flag"));
                    // getTextContent joins all descendant text, and runs of whitespace collapse to
                    // one space, so "  Total\n   must be positive " becomes "Total must be
                    // positive".
                    ValidationMessage message = new ValidationMessage(
                            warning ? ValidationMessageType.WARNING : ValidationMessageType.ERROR,
                            SCHEMATRON_ERROR_CODE_PREFIX + (i + 1),
                            finding.getTextContent().trim().replaceAll("\\s+", " "),
                            finding.getAttribute("location"));
                    if (warning) {
                        result.getWarnings().add(message);
                    } else {
                        result.addError(message);
                    }
                }
            }
        } catch (DocumentTypeConfigResolverException | ParserConfigurationException | TransformerException e) {
            // Any failure aborts the whole validation: messages already gathered from earlier
            // schematron documents are dropped along with result.
            throw new ValidationException("Error during schematron validation", e);
        }
        return result;
    }
}
