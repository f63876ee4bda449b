package dk.zenberia.oxalis.as4.validation.schema;

import javax.xml.validation.Schema;

import dk.zenberia.oxalis.as4.validation.ValidationException;

public interface SchemaResolver {

    /**
     * The compiled schema at the given path (classpath resource or file).
     */
    Schema getSchema(String schemaPath) throws ValidationException;
}
