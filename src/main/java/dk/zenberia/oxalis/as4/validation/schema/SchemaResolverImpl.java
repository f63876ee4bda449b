/*
 * Gets compiled schemas from a shared loading cache, so a path that is already cached is not
 * compiled again.
 */
package dk.zenberia.oxalis.as4.validation.schema;

import com.google.common.cache.LoadingCache;

import dk.zenberia.oxalis.as4.validation.ValidationException;

import java.util.concurrent.ExecutionException;

import javax.xml.validation.Schema;

public class SchemaResolverImpl implements SchemaResolver {

    private final LoadingCache<String, Schema> schemaCache;

    public SchemaResolverImpl(LoadingCache<String, Schema> schemaCache) {
        this.schemaCache = schemaCache;
    }

    @Override
    public Schema getSchema(String schemaPath) throws ValidationException {
        try {
            return schemaCache.get(schemaPath);
        } catch (ExecutionException e) {
            // The cache wraps whatever the loader threw, such as FileNotFoundException for an
            // unknown path, and the original cause is passed on.
            throw new ValidationException("Could not load XSD schema " + schemaPath, e.getCause());
        }
    }
}
