package dk.zenberia.oxalis.as4.validation.schematron;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;

public interface SchematronTransformerFactory {

    /**
     * A new transformer of the compiled XSLT at the given path (classpath resource or file).
     */
    Transformer newTransformer(String xsltPath) throws TransformerException;
}
