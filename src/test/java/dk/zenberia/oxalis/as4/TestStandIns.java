package dk.zenberia.oxalis.as4;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Path;

/**
 * Starts the stand-in of stubs/smp (CRL and SMP) as the README says, once for all tests, unless it runs already.
 */
public final class TestStandIns {

    public static final int PORT = 8090;

    private static Process process;

    private TestStandIns() {
    }

    public static synchronized void start() {
        if (process != null || listening()) {
            return;
        }
        try {
            String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
            process = new ProcessBuilder(java, "stubs/smp/SmpStandIn.java", String.valueOf(PORT)).inheritIO().start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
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
}
