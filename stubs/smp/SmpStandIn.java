// Stand-in for the servers of the NemHandel/Peppol network that cannot be had here, on 127.0.0.1 (JDK only):
//   GET /crl/nemhandel-test-ca.crl                   the CRL of the stand-in test CA (stubs/pki), which its
//                                                    certificates point to;
//   GET /<participant>/services/<document type>      the SMP: SignedServiceMetadata (Peppol SMP 1.0) built from the
//                                                    registrations file, signed with the stand-in SMP key
//                                                    (stubs/pki/smp-keystore.jks); 404 for a pair it does not hold.
// The registrations file, read at each request, has one registration a line:
//   <participant> <document type> <process> <endpoint URL> <endpoint certificate (PEM file)>
// with the identifiers in their full form (scheme::value); # starts a comment.
// Run from the project folder: java stubs/smp/SmpStandIn.java [port] [registrations file]
//                              (defaults: 8090, stubs/smp/registrations.txt)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class SmpStandIn {

    private static final Path CRL = Path.of("stubs/pki/nemhandel-test-ca.crl");
    private static final Path SMP_KEYSTORE = Path.of("stubs/pki/smp-keystore.jks");

    private static Path registrations;
    private static PrivateKey smpKey;
    private static X509Certificate smpCertificate;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        registrations = Path.of(args.length > 1 ? args[1] : "stubs/smp/registrations.txt");
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(SMP_KEYSTORE)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        smpKey = (PrivateKey) keyStore.getKey("smp", "changeit".toCharArray());
        smpCertificate = (X509Certificate) keyStore.getCertificate("smp");

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/crl/nemhandel-test-ca.crl", exchange -> send(exchange, 200, "application/pkix-crl", Files.readAllBytes(CRL)));
        server.createContext("/", SmpStandIn::serviceMetadata);
        server.start();
        System.out.println("Stand-in listening on http://127.0.0.1:" + port + " with registrations " + registrations);
    }

    private static void serviceMetadata(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().split("/");
        if (path.length != 4 || !"services".equals(path[2])) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String participant = URLDecoder.decode(path[1], StandardCharsets.UTF_8);
        String documentType = URLDecoder.decode(path[3], StandardCharsets.UTF_8);
        List<String[]> processes = Files.readAllLines(registrations).stream()
                .map(String::trim)
                .filter(line -> !line.isEmpty() && !line.startsWith("#"))
                .map(line -> line.split("\\s+"))
                .filter(r -> r[0].equalsIgnoreCase(participant) && r[1].equals(documentType))
                .collect(Collectors.toList());
        if (processes.isEmpty()) {
            send(exchange, 404, "text/plain", "No registration".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            send(exchange, 200, "text/xml", sign(serviceMetadata(participant, documentType, processes)));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String serviceMetadata(String participant, String documentType, List<String[]> processes) throws IOException {
        StringBuilder processList = new StringBuilder();
        for (String[] r : processes) {
            // The transport profile, RequireBusinessLevelSignature, ServiceDescription and
            // TechnicalContactUrl take the same fixed values for every endpoint here, whereas a
            // real SMP returns what was registered for each endpoint.
            processList.append("<Process>").append(identifier("ProcessIdentifier", r[2]))
                    .append("<ServiceEndpointList><Endpoint transportProfile=\"peppol-transport-as4-v2_0\">")
                    .append("<wsa:EndpointReference><wsa:Address>").append(escape(r[3])).append("</wsa:Address></wsa:EndpointReference>")
                    .append("<RequireBusinessLevelSignature>false</RequireBusinessLevelSignature>")
                    .append("<Certificate>").append(pemBody(Path.of(r[4]))).append("</Certificate>")
                    .append("<ServiceDescription>NemHandel stand-in endpoint</ServiceDescription>")
                    .append("<TechnicalContactUrl>http://127.0.0.1</TechnicalContactUrl>")
                    .append("</Endpoint></ServiceEndpointList></Process>");
        }
        return "<SignedServiceMetadata xmlns=\"http://busdox.org/serviceMetadata/publishing/1.0/\""
                + " xmlns:ids=\"http://busdox.org/transport/identifiers/1.0/\" xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">"
                + "<ServiceMetadata><ServiceInformation>"
                + identifier("ParticipantIdentifier", participant) + identifier("DocumentIdentifier", documentType)
                + "<ProcessList>" + processList + "</ProcessList>"
                + "</ServiceInformation></ServiceMetadata></SignedServiceMetadata>";
    }

    /** An identifier element from its full form scheme::value. */
    private static String identifier(String element, String identifier) {
        int separator = identifier.indexOf("::");
        return "<ids:" + element + " scheme=\"" + escape(identifier.substring(0, separator)) + "\">"
                + escape(identifier.substring(separator + 2)) + "</ids:" + element + ">";
    }

    private static String pemBody(Path pem) throws IOException {
        return Files.readString(pem).replaceAll("-----[A-Z ]+-----|\\s", "");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An enveloped XML signature over the whole document, with the SMP certificate in its KeyInfo. */
    private static byte[] sign(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        XMLSignatureFactory signatures = XMLSignatureFactory.getInstance("DOM");
        Reference reference = signatures.newReference("", signatures.newDigestMethod(DigestMethod.SHA256, null),
                List.of(signatures.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
        SignedInfo signedInfo = signatures.newSignedInfo(
                signatures.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                signatures.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null),
                List.of(reference));
        KeyInfoFactory keyInfos = signatures.getKeyInfoFactory();
        signatures.newXMLSignature(signedInfo, keyInfos.newKeyInfo(List.of(keyInfos.newX509Data(
                        List.of(smpCertificate.getSubjectX500Principal().getName(), smpCertificate)))))
                .sign(new DOMSignContext(smpKey, document.getDocumentElement()));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
