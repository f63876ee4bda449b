/*
 * Signs a Standard Business Document and returns it with the signature embedded. signDocument
 * parses the document, extracts the payload through SBDPayloadExtractor and canonicalizes it. It
 * then makes a detached XAdES signature over the payload with the DSS service, key and parameters
 * held by this object. Finally it writes that signature, Base64-encoded, into a new Scope element
 * under the header's BusinessScope and serializes the whole document.
 */
package dk.zenberia.oxalis.as4.signature;

import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.EDeliverySpecification;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.util.DocumentUtil;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;
import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;
import dk.zenberia.oxalis.as4.util.XPathUtil;

import eu.europa.esig.dss.enumerations.MimeTypeEnum;
import eu.europa.esig.dss.model.DSSDocument;
import eu.europa.esig.dss.model.InMemoryDocument;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.token.AbstractKeyStoreTokenConnection;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.xades.XAdESSignatureParameters;
import eu.europa.esig.dss.xades.signature.XAdESService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.cxf.helpers.MapNamespaceContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SignatureFactoryImpl implements SignatureFactory {

    /**
     * Each call gets a fresh service from this provider.
     */
    private final Provider<XAdESService> signatureServiceProvider;

    private final AbstractKeyStoreTokenConnection signatureToken;

    private final DSSPrivateKeyEntry signaturePrivateKey;

    private final Provider<DocumentBuilder> documentBuilderProvider;

    private final SBDPayloadExtractor payloadExtractor;

    /**
     * Each call gets a new parameter set from this provider, so every signature carries its own
     * signing date.
     */
    private final Provider<XAdESSignatureParameters> signatureParametersProvider;

    public SignatureFactoryImpl(Provider<XAdESService> signatureServiceProvider,
                                AbstractKeyStoreTokenConnection signatureToken,
                                DSSPrivateKeyEntry signaturePrivateKey,
                                Provider<DocumentBuilder> documentBuilderProvider,
                                SBDPayloadExtractor payloadExtractor,
                                Provider<XAdESSignatureParameters> signatureParametersProvider) {
        this.signatureServiceProvider = signatureServiceProvider;
        this.signatureToken = signatureToken;
        this.signaturePrivateKey = signaturePrivateKey;
        this.documentBuilderProvider = documentBuilderProvider;
        this.payloadExtractor = payloadExtractor;
        this.signatureParametersProvider = signatureParametersProvider;
    }

    @Override
    public byte[] signDocument(byte[] document, SBDMessageContext messageContext) throws SignatureException {
        // Thrown before the try block, so empty input surfaces as IllegalArgumentException rather
        // than SignatureException.
        if (document == null || document.length == 0) {
            throw new IllegalArgumentException(ErrorCodes.SIGNING_EDELIVERY_SBD_EMPTY_OR_NULL.formatErrorMessage());
        }
        XPathFactory xPathFactory = XPathFactory.newInstance();
        XPath xpath = xPathFactory.newXPath();
        // Binds the prefix "sbd" to the SBD header namespace so the BusinessScope XPath can
        // resolve it.
        MapNamespaceContext nsCtx = new MapNamespaceContext();
        nsCtx.addNamespace("sbd", "http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader");
        xpath.setNamespaceContext(nsCtx);

        DocumentBuilder documentBuilder = documentBuilderProvider.get();
        try (ByteArrayInputStream bis = new ByteArrayInputStream(document)) {

            Document doc = documentBuilder.parse(bis);
            Document payload = payloadExtractor.extractPayload(doc);

            // The signature covers the canonicalized bytes of the payload only, not the envelope
            // that later receives the signature.
            DSSDocument unsigned = new InMemoryDocument(
                    DocumentUtil.canonicalize(DocumentUtil.toByteArray(payload)),
                    "payload.xml",
                    MimeTypeEnum.XML
            );

            DSSDocument signature = createXAdESSignature(unsigned, signatureParametersProvider.get());

            // The full parsed document is modified and returned, not the payload.
            appendNemhandelSignatureBusinessScope(doc, signature, xpath);
            return DocumentUtil.toByteArray(doc);
        } catch (Exception e) {
            throw new SignatureException("Error while signing document", e);
        }
    }

    /**
     * The new Scope holds a Type element with NEMHANDEL_EDELIVERY_SIGNATURE, an InstanceIdentifier
     * with the signature, and an Identifier with the specification value. All of them are in the
     * SBD header namespace.
     */
    private void appendNemhandelSignatureBusinessScope(Document document, DSSDocument signature, XPath xpath) throws XPathExpressionException, IOException {
        Element scope = document.createElementNS("http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader", "Scope");
        Element type = document.createElementNS("http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader", "Type");
        type.appendChild(document.createTextNode("NEMHANDEL_EDELIVERY_SIGNATURE"));
        scope.appendChild(type);
        Element instanceId = document.createElementNS("http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader", "InstanceIdentifier");
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            signature.writeTo(bos);
            byte[] signatureContent = bos.toByteArray();
            // The whole signature document, written to bytes, is stored as one Base64 string
            // without line breaks.
            String encoded = new String(Base64.getEncoder().encode(signatureContent), StandardCharsets.UTF_8);
            instanceId.setTextContent(encoded);
        }
        scope.appendChild(instanceId);
        Element identifier = document.createElementNS("http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader", "Identifier");
        identifier.setTextContent(EDeliverySpecification.NEMHANDEL_EDELIVERY_1_2.value());
        scope.appendChild(identifier);

        String expr = "/sbd:StandardBusinessDocument/sbd:StandardBusinessDocumentHeader/sbd:BusinessScope";
        Node businessScopeNode = XPathUtil.evaluateXPathNode(document, xpath, expr);
        // When the header has no BusinessScope, the Scope is dropped and the document is returned
        // without a signature.
        if (businessScopeNode != null) {
            businessScopeNode.appendChild(scope);
        }
    }

    /**
     * Follows the DSS three-step flow. The service works out the bytes to sign, the token signs
     * them with the private key using the digest algorithm from the parameters, and the service
     * builds the XAdES signature from that value. The same parameters object must go to both
     * service calls, because the signing date and certificate are part of the data to sign.
     */
    private DSSDocument createXAdESSignature(DSSDocument unsigned, XAdESSignatureParameters signatureParameters) {
        XAdESService service = signatureServiceProvider.get();

        ToBeSigned dataToSign = service.getDataToSign(unsigned, signatureParameters);
        SignatureValue signatureValue = signatureToken.sign(dataToSign, signatureParameters.getDigestAlgorithm(), signaturePrivateKey);
        return service.signDocument(unsigned, signatureParameters, signatureValue);
    }
}
