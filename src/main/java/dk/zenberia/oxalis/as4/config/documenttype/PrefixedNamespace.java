/*
 * Immutable pair of an XML namespace prefix and its URI, as read from the namespaces block of a
 * document type.
 */
package dk.zenberia.oxalis.as4.config.documenttype;

public class PrefixedNamespace {

    private final String prefix;
    private final String namespace;

    public PrefixedNamespace(String prefix, String namespace) {
        this.prefix = prefix;
        this.namespace = namespace;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNamespace() {
        return namespace;
    }
}
