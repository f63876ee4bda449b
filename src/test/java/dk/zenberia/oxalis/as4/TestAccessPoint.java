package dk.zenberia.oxalis.as4;

import com.google.inject.Injector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The access point as the start runs it (src/main/webapp: Oxalis with its modules from reference.conf), on a free
 * port of 127.0.0.1, once for all tests, with the stand-ins running; and HTTP calls to it.
 */
public final class TestAccessPoint {

    /**
     * Null until the first start; once it is set, later start calls skip the boot and return the
     * cached injector.
     */
    private static Server server;
    private static Injector injector;

    private TestAccessPoint() {
    }

    /**
     * Synchronized, so test classes that call this at the same time share one server instead of
     * racing to build two.
     */
    public static synchronized Injector start() {
        if (server == null) {
            TestStandIns.start();
            server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            server.addConnector(connector);
            // Context path "/", so the paths given to url and call are used exactly as written.
            WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
            // Classes are loaded from the test classpath before the webapp's own, so Injector here
            // and in the application is the same class and the cast below cannot fail with a
            // ClassCastException.
            webApp.setParentLoaderPriority(true);
            server.setHandler(webApp);
            try {
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException("The access point did not start", e);
            }
            // The application registers its injector under the Injector class name; if it did not,
            // this stays null and start returns null.
            injector = (Injector) webApp.getServletContext().getAttribute(Injector.class.getName());
        }
        return injector;
    }

    public static String url(String path) {
        // The connector has no port set, so Jetty binds a free one; getLocalPort reports it only
        // after start, and before start server is null and this throws NullPointerException.
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path;
    }

    /** An HTTP call; username null sends no credentials, body null makes it a GET; headers are name, value, ... */
    public static HttpResponse<String> call(String path, String username, String password, String body, String... headers) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url(path)));
        // headers alternate name and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        if (username != null) {
            // Encodes "user:password" as UTF-8, then Base64; for example "a:b" becomes "Basic
            // YTpi". A null password with a username is sent as the text "null".
            request.header("Authorization", "Basic " + Base64.getEncoder()
                    .encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            request.header("Content-Type", "application/xml").POST(HttpRequest.BodyPublishers.ofString(body));
        }
        try {
            // A fresh client with default settings does not follow redirects, so tests see a 302
            // and its Location header directly.
            return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public static HttpResponse<String> call(String path, String username, String body) {
        // Sends the shared test password with no extra headers.
        return call(path, username, TestAccounts.PASSWORD, body);
    }

    public static Document xml(HttpResponse<String> response) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is what lets texts match elements by local name through
            // getElementsByTagNameNS.
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(response.body().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Puts the raw body in the message, so a failed test shows what the server actually
            // returned.
            throw new IllegalStateException("Not XML: " + response.body(), e);
        }
    }

    /** The texts of the elements of that local name, in document order. */
    public static List<String> texts(Document document, String localName) {
        // The "*" namespace matches elements in any namespace, including none.
        NodeList nodes = document.getElementsByTagNameNS("*", localName);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            texts.add(nodes.item(i).getTextContent());
        }
        return texts;
    }
}
