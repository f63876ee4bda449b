package dk.zenberia.oxalis.as4;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

/**
 * Starts the stand-in of stubs/smp (CRL and SMP) as the README says, once for all tests, with a registrations file
 * of its own (target/smp-registrations.txt) that the tests add to.
 */
public final class TestStandIns {

    /**
     * Fixed, unlike the access point's port, which start checks before launching.
     */
    public static final int PORT = 8090;

    private static final Path REGISTRATIONS = Path.of("target/smp-registrations.txt");

    private static Process process;

    private TestStandIns() {
    }

    public static synchronized void start() {
        if (process != null) {
            return;
        }
        if (listening()) {
            throw new IllegalStateException("Port " + PORT + " is taken: stop the stand-in before the tests start their own");
        }
        try {
            // Truncates the registrations of earlier runs.
            Files.writeString(REGISTRATIONS, "");
            String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
            // Runs the single-file source with the same JDK that runs the tests.
            process = new ProcessBuilder(java, "stubs/smp/SmpStandIn.java", String.valueOf(PORT), REGISTRATIONS.toString()).inheritIO().start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Never stopped explicitly; it is killed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Waits up to 300 × 100 ms = 30 s for the port. If it never opens, start still returns and
        // later calls fail.
        for (int i = 0; i < 300 && !listening(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean listening() {
        try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Registers the participant in the SMP stand-in for the document type and process, at that AS4 endpoint. */
    public static void register(String participant, String documentType, String process, String endpoint) {
        // Fields are separated by spaces, so none of them may contain one.
        String line = String.join(" ", "iso6523-actorid-upis::" + participant, documentType, process, endpoint, "stubs/pki/ap-certificate.pem");
        try {
            // APPEND without CREATE needs the file that start creates; calling this before start
            // throws.
            Files.writeString(REGISTRATIONS, line + "\n", StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
