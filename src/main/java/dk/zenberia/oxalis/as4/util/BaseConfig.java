/*
 * Holds the configuration key for the context path and adds or drops a trailing slash on a base
 * URL string. Both public helpers delegate to one private method.
 */
package dk.zenberia.oxalis.as4.util;

import network.oxalis.api.settings.Nullable;
import network.oxalis.api.settings.Path;
import network.oxalis.api.settings.Title;

@Title("base")
public enum BaseConfig {


    @Path("context.path") @Nullable CONTEXT_PATH;


    public static String getBaseNoEndingSlash(String base) {
        return getBaseUrl(base, false);
    }
    public static String getBaseWithEndingSlash(String base) {
        return getBaseUrl(base, true);
    }

    /**
     * Only one slash is added or removed, so "a//" with no slash expected becomes "a/". A null
     * base throws NullPointerException from endsWith.
     */
    private static String getBaseUrl(String base, boolean expectSlash) {
        if (!expectSlash && base.endsWith("/")) {
            return base.substring(0, base.length() - 1);
        }
        if (expectSlash && !base.endsWith("/")) {
            return base + "/";
        }
        return base;
    }

}
