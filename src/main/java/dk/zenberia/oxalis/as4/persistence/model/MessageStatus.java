package dk.zenberia.oxalis.as4.persistence.model;

/**
 * Stored by name in status columns, so renaming a constant breaks existing rows.
 */
public enum MessageStatus {

    /**
     * Message object is created.
     */
    CREATED,

    /**
     * Message has been successfully transmitted to recipient.
     */
    SENT,

    /**
     * An error occurred.
     */
    ERROR,

    /**
     * The message is marked as received. Usually this means we have received an inbound message, but not yet handled
     * it.
     */
    RECEIVED,

    PROCESSING;

    /**
     * Case-insensitive, so "sent" gives SENT. Null or unknown input throws
     * IllegalArgumentException.
     */
    public static MessageStatus getByName(String n) {
        for (MessageStatus v : values()) {
            if (v.name().equalsIgnoreCase(n)) {
                return v;
            }
        }
        throw new IllegalArgumentException("No match for " + n);
    }
}
