/*
 * Turns a DOM Document into bytes with an identity JAXP transform, and canonicalises XML bytes
 * with exclusive canonicalisation that omits comments. Both are stateless static helpers; the
 * private constructor prevents instances.
 */
package dk.zenberia.oxalis.as4.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Document;

public class DocumentUtil {

    private DocumentUtil() {
    }

    public static byte[] toByteArray(Document document) throws TransformerException, IOException {
        if (document == null) {
            // A null document yields null rather than an exception, so callers must handle a null
            // array.
            return null;
        }
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        // The external-access properties are set on the factory before newTransformer, so they
        // apply to the transformer it creates.
        transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");

        Transformer transformer = transformerFactory.newTransformer();
        DOMSource source = new DOMSource(document);
        // No output properties are set, so the encoding and XML declaration follow the transformer
        // defaults.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            StreamResult result = new StreamResult(bos);
            transformer.transform(source, result);
            return bos.toByteArray();
        }
    }

    public static byte[] canonicalize(byte[] xml) throws XMLSecurityException, IOException {
        // The input length only sizes the initial buffer. A null array throws NullPointerException
        // here.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(xml.length)) {
            Canonicalizer canonicalizer = Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_EXCL_OMIT_COMMENTS);
            canonicalizer.canonicalize(xml, baos, true);
            return baos.toByteArray();
        }
    }
}
