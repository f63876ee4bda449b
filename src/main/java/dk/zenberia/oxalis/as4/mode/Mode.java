/*
 * Guice singleton that wraps the Peppol library Mode, passes key lookups straight through, and
 * reports Nemhandel eDelivery mode when the mode identifier is exactly NEMHANDEL_TEST or
 * NEMHANDEL_PRODUCTION.
 */
package dk.zenberia.oxalis.as4.mode;

import com.google.inject.Inject;
import com.google.inject.Singleton;

@Singleton
public class Mode {

    private final network.oxalis.vefa.peppol.mode.Mode mode;

    @Inject
    public Mode(network.oxalis.vefa.peppol.mode.Mode mode) {
        this.mode = mode;
    }

    public String getString(String key) {
        return mode.getString(key);
    }

    public boolean isNemhandelEdeliveryMode() {
        return "NEMHANDEL_TEST".equals(mode.getIdentifier()) || "NEMHANDEL_PRODUCTION".equals(mode.getIdentifier());
    }
}
