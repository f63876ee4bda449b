/*
 * Validates the payload of an SBD document against the XSD schema named by its document type
 * configuration, gathering every problem instead of stopping at the first. The compiled Schema
 * comes from SchemaResolver and is shared, while each call makes a new Validator, since validators
 * are not thread safe. The error handler on that validator turns each reported problem into an
 * error message, located by path from the element the validator is at.
 */
package dk.zenberia.oxalis.as4.validation.schema;

import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeConfig;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessage;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessageType;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;
import dk.zenberia.oxalis.as4.validation.ValidationException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SchemaValidatorImpl implements SchemaValidator {

    public static final String SCHEMA_ERROR_CODE = "SCHEMA";

    // The element the validator is at, when it validates a DOM
    private static final String CURRENT_ELEMENT_NODE = "http://apache.org/xml/properties/dom/current-element-node";

    private final SchemaResolver schemaResolver;
    private final SBDPayloadExtractor payloadExtractor;

    public SchemaValidatorImpl(SchemaResolver schemaResolver, SBDPayloadExtractor payloadExtractor) {
        this.schemaResolver = schemaResolver;
        this.payloadExtractor = payloadExtractor;
    }

    /**
     * Reports every problem the XSD schema finds in the payload as an error, with the XPath of the element as
     * line reference.
     */
    @Override
    public ValidationResult validate(Document document, DocumentTypeConfig documentTypeConfig, SBDMessageContext messageContext) throws ValidationException {
        ValidationResult result = new ValidationResult();
        Validator validator = schemaResolver.getSchema(documentTypeConfig.getSchemaPath()).newValidator();
        // The handler never throws, so after an ordinary error the validator goes on and reports
        // further ones; warnings and fatal errors are recorded as errors too.
        validator.setErrorHandler(new ErrorHandler() {
            @Override
            public void warning(SAXParseException e) throws SAXException {
                error(e);
            }

            @Override
            public void error(SAXParseException e) throws SAXException {
                // The property must be read inside the callback, while the validator still sits on
                // the offending element.
                Node node = (Node) validator.getProperty(CURRENT_ELEMENT_NODE);
                result.addError(new ValidationMessage(ValidationMessageType.ERROR, SCHEMA_ERROR_CODE, e.getMessage(), path(node)));
            }

            @Override
            public void fatalError(SAXParseException e) throws SAXException {
                error(e);
            }
        });
        try {
            // Schema problems land in result rather than throwing; only a failure to extract the
            // payload or to run the validator becomes a ValidationException.
            validator.validate(new DOMSource(payloadExtractor.extractPayload(document)));
        } catch (SAXException | IOException | ParserConfigurationException e) {
            throw new ValidationException("Error during schema validation", e);
        }
        return result;
    }

    /**
     * Walks from the element up to the root, giving each step its 1-based position among preceding
     * siblings with the same qualified name. For example, an ID in the second InvoiceLine under
     * Invoice gives /Invoice[1]/InvoiceLine[2]/ID[1].
     */
    private static String path(Node node) {
        StringBuilder path = new StringBuilder();
        // The walk ends at the Document node, which is not an element; a null node gives an empty
        // path.
        for (Node element = node; element != null && element.getNodeType() == Node.ELEMENT_NODE; element = element.getParentNode()) {
            int position = 1;
            for (Node sibling = element.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
                if (sibling.getNodeType() == Node.ELEMENT_NODE && sibling.getNodeName().equals(element.getNodeName())) {
                    position++;
                }
            }
            path.insert(0, "/" + element.getNodeName() + "[" + position + "]");
        }
        return path.toString();
    }
}
