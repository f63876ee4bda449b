/*
 * Holds the two mode names, test and production, as string constants.
 */
package dk.zenberia.oxalis.as4.util;

public class NemhandelConstants {

    private NemhandelConstants() {}

    public static final String NEMHANDEL_TEST_MODE = "NEMHANDEL_TEST";
    public static final String NEMHANDEL_PRODUCTION_MODE = "NEMHANDEL_PRODUCTION";
}
