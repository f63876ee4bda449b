/*
 * Compares this build's version, from OxalisAS4Version, with the lowest accepted version kept in
 * the VersionCache taken from the injector. The constructor writes the LOWEST_ACCEPTED_VERSION
 * setting into that cache. isVersionValid reads the cache on every call, so a value set in it
 * later takes effect without a new instance.
 */
package dk.zenberia.oxalis.as4.validation.version;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Message;

import network.oxalis.api.settings.Settings;

public class VersionValidatorImpl implements VersionValidator {

    private final VersionCache versionCache;

    public VersionValidatorImpl(Injector injector) {
        this.versionCache = injector.getInstance(VersionCache.class);
        Settings<VersionConf> settings = injector.getInstance(Key.get(new TypeLiteral<Settings<VersionConf>>() {}));
        versionCache.setLowestAcceptedVersion(settings.getString(VersionConf.LOWEST_ACCEPTED_VERSION));
    }

    @Override
    public ValidationResult isVersionValid(Message message) {
        ValidationResult result = new ValidationResult();
        result.setMessageUuid(message.getMessageUuid());
        String lowest = versionCache.getLowestAcceptedVersion();
        String version = OxalisAS4Version.getVersion();
        // Only a strictly lower version fails; an equal one passes.
        if (lowest != null && compare(version, lowest) < 0) {
            result.addError(ErrorCodes.VERSION_NOT_ACCEPTED.getErrorCode(), ErrorCodes.VERSION_NOT_ACCEPTED.formatErrorMessage(version, lowest));
        }
        return result;
    }

    /**
     * Compares the numbers of two versions like 1.2.3, leaving out a qualifier like -SNAPSHOT.
     */
    private static int compare(String version, String other) {
        // For example, 1.10.0-SNAPSHOT against 1.9 gives the parts [1,10,0] and [1,9]; at index 1,
        // 10 beats 9, so the result is positive, unlike text order. Missing parts count as 0, so
        // 1.2 equals 1.2.0. A part that is not a number makes parseInt throw
        // NumberFormatException.
        String[] a = version.split("-")[0].split("\\.");
        String[] b = other.split("-")[0].split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int difference = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }
}
