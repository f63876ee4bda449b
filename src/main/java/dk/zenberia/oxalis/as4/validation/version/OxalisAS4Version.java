package dk.zenberia.oxalis.as4.validation.version;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The version of this access point, as Maven wrote it into nemhandel-version.properties at build time.
 */
public class OxalisAS4Version {

    private static final Properties properties = new Properties();

    static {
        try (InputStream inputStream = OxalisAS4Version.class.getResourceAsStream("/nemhandel-version.properties")) {
            properties.load(inputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private OxalisAS4Version() {
    }

    public static String getVersion() {
        return properties.getProperty("version");
    }
}
