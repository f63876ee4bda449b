package dk.zenberia.oxalis.as4.validation.schematron;

/**
 * One schematron document (a compiled XSLT) that a document type is validated with.
 */
public class SchematronValidationConfig {

    private final String schematronDocumentPath;

    public SchematronValidationConfig(String schematronDocumentPath) {
        this.schematronDocumentPath = schematronDocumentPath;
    }

    public String getSchematronDocumentPath() {
        return schematronDocumentPath;
    }
}
