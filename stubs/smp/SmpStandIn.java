// Stand-in for the servers of the NemHandel/Peppol network that cannot be had here, on 127.0.0.1 (JDK only):
//   GET /crl/nemhandel-test-ca.crl   the CRL of the stand-in test CA (stubs/pki), which its certificates point to.
// Run from the project folder: java stubs/smp/SmpStandIn.java [port]   (default 8090)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class SmpStandIn {

    private static final Path CRL = Path.of("stubs/pki/nemhandel-test-ca.crl");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/crl/nemhandel-test-ca.crl", exchange -> send(exchange, 200, "application/pkix-crl", Files.readAllBytes(CRL)));
        server.start();
        System.out.println("Stand-in listening on http://127.0.0.1:" + port);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
