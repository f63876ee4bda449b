/*
 * Checked exception for a document whose type cannot be read or is not configured.
 */
package dk.zenberia.oxalis.as4.config.documenttype;

public class DocumentTypeConfigResolverException extends Exception {

    public DocumentTypeConfigResolverException(String message) {
        super(message);
    }
}
