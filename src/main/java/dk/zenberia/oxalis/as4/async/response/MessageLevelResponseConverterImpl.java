/*
 * Turns an SBD carrying a Peppol MLR into an SBD carrying an OIOUBL ApplicationResponse. The
 * payload is run through an XSLT into a fresh DOM document. The original SBD is unmarshalled with
 * JAXB, its DOCUMENTID and PROCESSID scopes are rewritten, and the transformed element replaces
 * the payload. The result is marshalled into another new document, and any XSLT, parser, JAXB or
 * identifier-parsing failure becomes one checked conversion exception.
 */
package dk.zenberia.oxalis.as4.async.response;

import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;
import dk.zenberia.oxalis.as4.validation.registration.RegistrationValidatorImpl;
import dk.zenberia.oxalis.as4.validation.schematron.SchematronTransformerFactory;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import network.oxalis.peppol.sbdh.jaxb.ObjectFactory;
import network.oxalis.peppol.sbdh.jaxb.Scope;
import network.oxalis.peppol.sbdh.jaxb.StandardBusinessDocument;
import network.oxalis.vefa.peppol.common.lang.PeppolParsingException;
import network.oxalis.vefa.peppol.common.model.DocumentTypeIdentifier;
import network.oxalis.vefa.peppol.common.model.ProcessIdentifier;

import org.w3c.dom.Document;

/**
 * Converts the Peppol MLR in an SBD into an OIOUBL ApplicationResponse with the XSLT xslt/peppol-mlr-to-oioubl.xslt,
 * and gives the SBD the OIOUBL ApplicationResponse document type and the BilSim process.
 */
public class MessageLevelResponseConverterImpl implements MessageLevelResponseConverter {

    /**
     * Path handed to the transformer factory to load the stylesheet that maps the MLR payload.
     */
    private static final String XSLT_PATH = "xslt/peppol-mlr-to-oioubl.xslt";

    private final SchematronTransformerFactory transformerFactory;
    /**
     * Supplies DocumentBuilders used only to create empty documents: one for the XSLT output and
     * one for the marshalled SBD.
     */
    private final Provider<DocumentBuilder> documentBuilderProvider;
    private final SBDPayloadExtractor payloadExtractor;
    /**
     * Must know StandardBusinessDocument, since the SBD is both unmarshalled from DOM and
     * marshalled back to DOM with it.
     */
    private final JAXBContext jaxbContext;

    public MessageLevelResponseConverterImpl(SchematronTransformerFactory transformerFactory,
                                             Provider<DocumentBuilder> documentBuilderProvider,
                                             SBDPayloadExtractor payloadExtractor,
                                             JAXBContext jaxbContext) {
        this.transformerFactory = transformerFactory;
        this.documentBuilderProvider = documentBuilderProvider;
        this.payloadExtractor = payloadExtractor;
        this.jaxbContext = jaxbContext;
    }

    @Override
    public Document convert(Document messageLevelResponse) throws MessageLevelResponseConverterException {
        try {
            Document applicationResponse = documentBuilderProvider.get().newDocument();
            // The XSLT runs on the extracted payload alone, not on the SBD envelope, and writes
            // into the empty document.
            transformerFactory.newTransformer(XSLT_PATH)
                    .transform(new DOMSource(payloadExtractor.extractPayload(messageLevelResponse)), new DOMResult(applicationResponse));

            // Unmarshalling by declared type yields the whole SBD with its header, so everything
            // except the two rewritten scopes stays as received.
            StandardBusinessDocument sbd = jaxbContext.createUnmarshaller()
                    .unmarshal(messageLevelResponse, StandardBusinessDocument.class).getValue();
            DocumentTypeIdentifier documentType = DocumentTypeIdentifier.parse(RegistrationValidatorImpl.OIOUBL_AR_DOCUMENTTYPEID);
            ProcessIdentifier process = ProcessIdentifier.parse(RegistrationValidatorImpl.OIOUBL_BILSIM_PROCESSID);
            // Each scope whose type matches is overwritten and the others are left untouched; a
            // DOCUMENTID or PROCESSID scope that is absent is not added.
            for (Scope scope : sbd.getStandardBusinessDocumentHeader().getBusinessScope().getScope()) {
                if ("DOCUMENTID".equals(scope.getType())) {
                    // The instance identifier takes the identifier value, and the scope identifier
                    // takes the scheme of that identifier.
                    scope.setInstanceIdentifier(documentType.getIdentifier());
                    scope.setIdentifier(documentType.getScheme().getIdentifier());
                } else if ("PROCESSID".equals(scope.getType())) {
                    scope.setInstanceIdentifier(process.getIdentifier());
                    scope.setIdentifier(process.getScheme().getIdentifier());
                }
            }
            // Replaces the MLR payload with the root element of the XSLT output.
            sbd.setAny(applicationResponse.getDocumentElement());

            Document converted = documentBuilderProvider.get().newDocument();
            // Wraps the SBD in the JAXBElement from the ObjectFactory, so it marshals under its
            // root element name.
            jaxbContext.createMarshaller().marshal(new ObjectFactory().createStandardBusinessDocument(sbd), converted);
            return converted;
        } catch (TransformerException | ParserConfigurationException | JAXBException | PeppolParsingException e) {
            throw new MessageLevelResponseConverterException("Could not convert the message level response into an OIOUBL ApplicationResponse", e);
        }
    }
}
