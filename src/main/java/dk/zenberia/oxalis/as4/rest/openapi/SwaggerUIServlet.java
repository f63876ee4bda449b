/*
 * Finds the versioned folder of the Swagger UI webjar once, at construction, from the webjar's
 * Maven pom.properties. Each GET is then answered by copying the classpath file below that folder
 * that the path info names. An absent or empty path info is redirected to the folder URL, a bare
 * slash serves index.html, and any other name maps straight onto a resource name. Only
 * swagger-initializer.js is altered on the way out: its example URL is swapped for this
 * application's /openapi.json. The content type comes from the servlet context's MIME mapping for
 * the file name.
 */
package dk.zenberia.oxalis.as4.rest.openapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the Swagger UI of the webjar org.webjars:swagger-ui at /openapi-ui/, pointed at the OpenAPI description
 * at /openapi.json.
 */
public class SwaggerUIServlet extends HttpServlet {

    private static final String WEBJAR = "META-INF/resources/webjars/swagger-ui/";
    private static final String EXAMPLE_URL = "https://petstore.swagger.io/v2/swagger.json";

    private final String webjarFolder;

    public SwaggerUIServlet() {
        Properties pom = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("META-INF/maven/org.webjars/swagger-ui/pom.properties")) {
            pom.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // With a version of 4.15.5 the folder becomes
        // META-INF/resources/webjars/swagger-ui/4.15.5/.
        this.webjarFolder = WEBJAR + pom.getProperty("version") + "/";
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = request.getPathInfo();
        if (path == null || path.isEmpty()) {
            // The UI refers to its files relatively, so it is served below a folder
            response.setStatus(HttpServletResponse.SC_FOUND);
            response.setHeader("Location", request.getContextPath() + "/openapi-ui/");
            return;
        }
        // For /index.css the name is index.css: the leading slash is cut off, as classloader
        // resource names are relative.
        String file = "/".equals(path) ? "index.html" : path.substring(1);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(webjarFolder + file)) {
            if (in == null || file.contains("..")) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            byte[] content = in.readAllBytes();
            if ("swagger-initializer.js".equals(file)) {
                content = new String(content, StandardCharsets.UTF_8)
                        .replace(EXAMPLE_URL, request.getContextPath() + "/openapi.json")
                        .getBytes(StandardCharsets.UTF_8);
            }
            String contentType = getServletContext().getMimeType(file);
            response.setContentType(contentType != null ? contentType : "application/octet-stream");
            response.getOutputStream().write(content);
        }
    }
}
