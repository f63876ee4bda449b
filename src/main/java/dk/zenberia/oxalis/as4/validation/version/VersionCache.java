package dk.zenberia.oxalis.as4.validation.version;

/**
 * Holds the lowest version of this access point that may send documents (null: every version may).
 */
public class VersionCache {

    private volatile String lowestAcceptedVersion;

    public String getLowestAcceptedVersion() {
        return lowestAcceptedVersion;
    }

    public void setLowestAcceptedVersion(String lowestAcceptedVersion) {
        this.lowestAcceptedVersion = lowestAcceptedVersion;
    }
}
