package dk.zenberia.oxalis.as4.persistence.model;

/**
 * Stored by name in the direction column, so renaming a constant breaks existing rows.
 */
public enum MessageDirection {

    /**
     * Incoming message.
     */
    IN,

    /**
     * Outgoing message.
     */
    OUT
}
