package dk.zenberia.oxalis.as4.validation.version;

import network.oxalis.api.settings.Nullable;
import network.oxalis.api.settings.Path;
import network.oxalis.api.settings.Title;

@Title("Version")
public enum VersionConf {
    /**
     * The lowest version of this access point that may send documents; unset, every version may.
     */
    @Path("version.lowest.accepted")
    @Nullable
    LOWEST_ACCEPTED_VERSION
}
