/*
 * Checks that SBDPayloadExtractorImpl takes the business document out of an SBD envelope as a
 * Document of its own, keeping the document's namespace. It also checks that any other document is
 * returned as the same object and that null returns null. The test parses its inputs with the same
 * DocumentBuilderProvider class that the extractor uses.
 */
package dk.zenberia.oxalis.as4.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class SBDPayloadExtractorImplTest {

    private final SBDPayloadExtractor extractor = new SBDPayloadExtractorImpl(new DocumentBuilderProvider());

    @Test
    void extractsThePayloadOfAnSbd() throws Exception {
        Document sbd = parse("""
                <StandardBusinessDocument xmlns="http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader">
                  <StandardBusinessDocumentHeader><HeaderVersion>1.0</HeaderVersion></StandardBusinessDocumentHeader>
                  <Invoice xmlns="urn:oasis:names:specification:ubl:schema:xsd:Invoice-2"><ID>1</ID></Invoice>
                </StandardBusinessDocument>""");

        // The payload is the Invoice element after the header, in its own namespace rather than
        // the envelope's.
        Document payload = extractor.extractPayload(sbd);

        // The payload's root is Invoice with the UBL namespace, not an element of the envelope.
        assertEquals("Invoice", payload.getDocumentElement().getLocalName());
        assertEquals("urn:oasis:names:specification:ubl:schema:xsd:Invoice-2", payload.getDocumentElement().getNamespaceURI());
    }

    @Test
    void passesOtherDocumentsAndNullThrough() throws Exception {
        Document invoice = parse("<Invoice xmlns=\"urn:oasis:names:specification:ubl:schema:xsd:Invoice-2\"/>");

        // assertSame requires the very same object, not an equal copy.
        assertSame(invoice, extractor.extractPayload(invoice));
        assertNull(extractor.extractPayload(null));
    }

    private static Document parse(String xml) throws Exception {
        return new DocumentBuilderProvider().get().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }
}
