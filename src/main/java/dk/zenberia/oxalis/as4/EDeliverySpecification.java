/*
 * Maps each supported eDelivery specification version to its string form, and fromValue finds the
 * constant by exact, case-sensitive string match, returning null for null or any unknown value.
 */
package dk.zenberia.oxalis.as4;

/**
 * Enum identifying supported versions of the edelivery specification
 */
public enum EDeliverySpecification {
    NEMHANDEL_EDELIVERY_1_2("nemhandel-edelivery-1.2");

    private final String value;

    EDeliverySpecification(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static EDeliverySpecification fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (EDeliverySpecification spec : EDeliverySpecification.values()) {
            if (spec.value().equals(value)) {
                return spec;
            }
        }
        return null;
    }
}
