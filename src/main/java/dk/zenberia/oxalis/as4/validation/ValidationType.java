/*
 * Names three validation modes whose string form is the constant's name.
 */
package dk.zenberia.oxalis.as4.validation;

public enum ValidationType {
    ALL,
    SYNCHRONOUS,
    ASYNCHRONOUS;

    @Override
    public String toString() {
        return name();
    }
}
