/*
 * Compiles XSLT stylesheets into reusable Templates for a Guava cache keyed by stylesheet path.
 * Both the single-key load and the bulk loadAll go through loadSchematron. That method looks the
 * path up on the classpath first, then on the file system, and compiles it with a Saxon
 * TransformerFactory.
 */
package dk.zenberia.oxalis.as4.validation.schematron;

import com.google.common.cache.CacheLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.TransformerFactoryImpl;

import org.xml.sax.InputSource;

public class XSLTCacheLoader extends CacheLoader<String, Templates> {

    @Override
    public Templates load(String xsltPath) throws Exception {
        // Stops a null key with a clear message before it reaches the class loader lookup.
        if (xsltPath == null) {
            throw new IllegalArgumentException("xsltPath cannot be null");
        }
        // Each single load builds its own Saxon factory, while loadAll reuses one factory for its
        // whole batch.
        TransformerFactory transformerFactory = new TransformerFactoryImpl();
        return loadSchematron(xsltPath, transformerFactory);
    }

    private Templates loadSchematron(String xsltPath, TransformerFactory transformerFactory) throws IOException, TransformerConfigurationException{
        // Classpath resource first, then the file system
        try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream(xsltPath)) {
            final Source source;
            // A classpath hit wins even when a file exists at the same relative path, e.g.
            // "xsl/rules.xsl" inside the jar shadows ./xsl/rules.xsl in the working directory.
            if (inputStream != null) {
                InputSource inputSource = new InputSource(inputStream);
                source = new SAXSource(inputSource);
            }
            else if (Paths.get(xsltPath).toFile().exists()) {
                source = new StreamSource(xsltPath);
            }
            else {
                throw new FileNotFoundException("Could not find schematron stylesheet. Path: " + xsltPath + " does not exist");
            }
            // newTemplates reads the whole source here, inside the try-with-resources, so the
            // classpath stream is still open, and the compiled Templates no longer need it.
            return transformerFactory.newTemplates(source);
        }
    }

    /**
     * Fails on the first path that cannot be found or compiled, and a null collection yields an
     * empty map. A duplicate path is compiled again and overwrites its earlier map entry.
     */
    public Map<String, Templates> loadAll(Iterable<? extends String> xsltPaths) throws Exception{
        if (xsltPaths == null) {
            return Collections.emptyMap();
        }
        TransformerFactory transformerFactory = new TransformerFactoryImpl();
        Map<String, Templates> loaded = new HashMap<>();
        for (String xsltPath : xsltPaths)
        {
            Templates t = loadSchematron(xsltPath, transformerFactory);
            loaded.put(xsltPath, t);
        }
        return loaded;
    }
}
