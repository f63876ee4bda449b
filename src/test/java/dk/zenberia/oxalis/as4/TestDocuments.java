package dk.zenberia.oxalis.as4;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The SBD files of the test resources (sbd/), with their sender, receiver and InstanceIdentifier filled in.
 */
public final class TestDocuments {

    private TestDocuments() {
    }

    public static String sbd(String name, String sender, String receiver, String uuid) {
        try (InputStream in = TestDocuments.class.getResourceAsStream("/sbd/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("${SENDER}", sender)
                    .replace("${RECEIVER}", receiver)
                    .replace("${UUID}", uuid);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A participant id (GLN scheme) that no other test uses. */
    public static String participant() {
        return "0088:" + ThreadLocalRandom.current().nextLong(1_000_000_000_000L, 9_999_999_999_999L);
    }

    public static String uuid() {
        return UUID.randomUUID().toString();
    }
}
