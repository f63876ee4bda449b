/*
 * Guava cache loader that compiles one W3C XML Schema per path key; a path found neither on the
 * classpath nor as a file throws FileNotFoundException, which the cache hands to callers wrapped
 * in ExecutionException.
 */
package dk.zenberia.oxalis.as4.validation.schema;

import com.google.common.cache.CacheLoader;

import java.io.FileNotFoundException;
import java.net.URL;
import java.nio.file.Paths;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

public class SchemaCacheLoader extends CacheLoader<String, Schema> {

    @Override
    public Schema load(String schemaPath) throws Exception {
        // Classpath resource first, then the file system; includes are resolved relative to it
        URL url = getClass().getClassLoader().getResource(schemaPath);
        if (url == null && Paths.get(schemaPath).toFile().exists()) {
            url = Paths.get(schemaPath).toUri().toURL();
        }
        if (url == null) {
            throw new FileNotFoundException("Could not find XSD schema. Path: " + schemaPath + " does not exist");
        }
        // A new SchemaFactory is made for each load, as factories are not thread safe and the
        // cache may load several keys at once.
        return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(url);
    }
}
