/*
 * Gives a new Transformer on each call from compiled Templates cached by XSLT path: Templates may
 * be shared between threads, whereas a Transformer serves one transformation at a time.
 */
package dk.zenberia.oxalis.as4.validation.schematron;

import com.google.common.cache.LoadingCache;

import java.util.concurrent.ExecutionException;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;

public class SchematronTransformerFactoryImpl implements SchematronTransformerFactory {

    private final LoadingCache<String, Templates> xsltCache;

    public SchematronTransformerFactoryImpl(LoadingCache<String, Templates> xsltCache) {
        this.xsltCache = xsltCache;
    }

    @Override
    public Transformer newTransformer(String xsltPath) throws TransformerException {
        try {
            return xsltCache.get(xsltPath).newTransformer();
        } catch (ExecutionException e) {
            // Load failures arrive wrapped in ExecutionException; their cause is unwrapped into
            // the TransformerException.
            throw new TransformerException("Could not load XSLT " + xsltPath, e.getCause());
        }
    }
}
