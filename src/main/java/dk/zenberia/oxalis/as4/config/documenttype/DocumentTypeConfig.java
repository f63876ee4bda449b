/*
 * Reads one document type from a Typesafe Config block and answers whether a payload belongs to
 * it. A missing required key makes the Config library throw. The optional customization-id and
 * message-level-response become null when absent. The nested MessageLevelResponse holds XPath
 * locations and rejection codes for types that are responses, and the namespaces list supplies the
 * prefixes those XPaths use.
 */
package dk.zenberia.oxalis.as4.config.documenttype;

import com.typesafe.config.Config;

import dk.zenberia.oxalis.as4.validation.schematron.SchematronValidationConfig;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A document type that the access point handles, read from one entry of the setting "document.types".
 */
public class DocumentTypeConfig {

    private final String rootNamespace;
    private final String rootElement;
    private final String customizationId;
    private final String schemaPath;
    private final boolean preloadSchema;
    private final List<SchematronValidationConfig> schematronDocuments;
    private final boolean preloadSchematron;
    private final boolean responseType;
    private final MessageLevelResponseType messageLevelResponseType;
    private final MessageLevelResponse messageLevelResponse;
    private final List<PrefixedNamespace> namespaces;

    public DocumentTypeConfig(Config config) {
        this.rootNamespace = config.getString("root-namespace");
        this.rootElement = config.getString("root-element");
        // Null means the type matches any CustomizationID, including a document without one.
        this.customizationId = config.hasPath("customization-id") ? config.getString("customization-id") : null;
        this.schemaPath = config.getString("schema");
        this.preloadSchema = config.getBoolean("preload-schema");
        // Each schematron entry is a string that becomes its own validation config, in the listed
        // order.
        this.schematronDocuments = config.getStringList("schematron").stream()
                .map(SchematronValidationConfig::new)
                .collect(Collectors.toList());
        this.preloadSchematron = config.getBoolean("preload-schematron");
        this.responseType = config.getBoolean("response-type");
        this.messageLevelResponseType = config.getEnum(MessageLevelResponseType.class, "message-level-response-type");
        // Present only when the block has a message-level-response section, so callers must handle
        // null.
        this.messageLevelResponse = config.hasPath("message-level-response")
                ? new MessageLevelResponse(config.getConfig("message-level-response")) : null;
        // The keys of the namespaces block are the prefixes, and each value is read back by its
        // dotted path; e.g. an entry cbc under namespaces gives the prefix cbc with the value at
        // namespaces.cbc.
        this.namespaces = config.getConfig("namespaces").root().keySet().stream()
                .map(prefix -> new PrefixedNamespace(prefix, config.getString("namespaces." + prefix)))
                .collect(Collectors.toList());
    }

    /**
     * Whether a payload with this root element and customization id is of this type.
     */
    boolean matches(String namespace, String element, String documentCustomizationId) {
        // E.g. a type with customization-id X matches only a payload with X, while a type without
        // one matches a payload with any CustomizationID or none.
        return rootNamespace.equals(namespace) && rootElement.equals(element)
                && (customizationId == null || customizationId.equals(documentCustomizationId));
    }

    public String getSchemaPath() {
        return schemaPath;
    }

    public boolean isPreloadSchema() {
        return preloadSchema;
    }

    public List<SchematronValidationConfig> getSchematronDocuments() {
        return schematronDocuments;
    }

    public boolean isPreloadSchematron() {
        return preloadSchematron;
    }

    public boolean isResponseType() {
        return responseType;
    }

    public MessageLevelResponseType getMessageLevelResponseType() {
        return messageLevelResponseType;
    }

    public MessageLevelResponse getMessageLevelResponse() {
        return messageLevelResponse;
    }

    public List<PrefixedNamespace> getNamespaces() {
        return namespaces;
    }

    /**
     * Where a response type holds the UUID of the document it answers and its response code (XPaths in the
     * namespaces of the type), and which codes reject that document.
     */
    public static class MessageLevelResponse {

        private final String originalDocumentUUIDLocation;
        private final String responseCodeLocation;
        private final List<String> rejectionCodes;

        /**
         * All three keys are required; a missing one makes the Config library throw when the
         * document type is read.
         */
        MessageLevelResponse(Config config) {
            this.originalDocumentUUIDLocation = config.getString("original-document-uuid-location");
            this.responseCodeLocation = config.getString("response-code-location");
            // Any response code in this list marks the answered document as rejected.
            this.rejectionCodes = config.getStringList("rejection-codes");
        }

        public String getOriginalDocumentUUIDLocation() {
            return originalDocumentUUIDLocation;
        }

        public String getResponseCodeLocation() {
            return responseCodeLocation;
        }

        public List<String> getRejectionCodes() {
            return rejectionCodes;
        }
    }
}
