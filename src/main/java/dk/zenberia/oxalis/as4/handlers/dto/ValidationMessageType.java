/*
 * Lists the three severities that a validation finding or log entry can carry.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

public enum ValidationMessageType {
    ERROR,
    WARNING,
    INFORMATION
}
