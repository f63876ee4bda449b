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
        // The name must exist under sbd/; otherwise in is null and this throws
        // NullPointerException.
        try (InputStream in = TestDocuments.class.getResourceAsStream("/sbd/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("${SENDER}", sender)
                    .replace("${RECEIVER}", receiver)
                    .replace("${UUID}", uuid);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A participant id that no other test uses: a GLN (0088), with its check digit. */
    public static String participant() {
        // Bounds keep it at exactly 12 digits with no leading zero.
        String digits = String.valueOf(ThreadLocalRandom.current().nextLong(100_000_000_000L, 999_999_999_999L));
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            // Weights 1, 3, 1, 3 ... from the left, and the check digit brings the total to a
            // multiple of 10. Example: 100000000000 gives a sum of 1 and a check digit of 9; the
            // outer % 10 turns a sum ending in 0 into check digit 0.
            sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return "0088:" + digits + (10 - sum % 10) % 10;
    }

    public static String uuid() {
        return UUID.randomUUID().toString();
    }
}
