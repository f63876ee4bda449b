/*
 * Drives the REST API end to end over HTTP against the shared running application. It covers
 * authentication, paged outbox and inbox listings, message bodies, status, document logs, refusal
 * of malformed or repeated uploads, and status updates. It also checks the OpenAPI document and
 * its UI behind forwarding headers. owner and other are shared across tests; tests that count
 * messages create their own account, so other tests' messages cannot change the counts.
 */
package dk.zenberia.oxalis.as4.rest;

import static dk.zenberia.oxalis.as4.TestAccessPoint.call;
import static dk.zenberia.oxalis.as4.TestAccessPoint.texts;
import static dk.zenberia.oxalis.as4.TestAccessPoint.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;

import dk.zenberia.oxalis.as4.TestAccessPoint;
import dk.zenberia.oxalis.as4.TestAccounts;
import dk.zenberia.oxalis.as4.TestDocuments;
import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.validation.version.OxalisAS4Version;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The REST API and the OpenAPI description of the running access point, over HTTP.
 */
class RestApiTest {

    private static Injector injector;
    /**
     * Used by the upload tests and the authentication test.
     */
    private static Account owner;
    /**
     * Used to check that one account cannot see another account's messages: those requests get
     * 404.
     */
    private static Account other;

    @BeforeAll
    static void start() {
        // The server must be up first, because account creation takes the EntityManagerFactory
        // from its injector.
        injector = TestAccessPoint.start();
        owner = TestAccounts.create(injector);
        other = TestAccounts.create(injector);
    }

    @Test
    void onlyKnownAccountsWithTheirPasswordGetIn() {
        // No credentials at all, then an unknown username with the right password, then a known
        // user with a wrong password: all three give 401.
        assertEquals(401, call("/api/outbox", null, null).statusCode());
        assertEquals(401, call("/api/outbox", "nobody-" + TestDocuments.uuid(), null).statusCode());
        assertEquals(401, call("/api/inbox", owner.getUsername(), "wrong", null).statusCode());
        // A valid login gets 200 even though this inbox is empty.
        assertEquals(200, call("/api/inbox", owner.getUsername(), null).statusCode());
    }

    @Test
    void outboxListsReadsAndRefuses() {
        Account account = TestAccounts.create(injector);
        // 21 messages with a page size of 20, as the next assertions show, leave exactly one
        // message on page 2.
        List<String> uuids = TestAccounts.messages(injector, account, MessageDirection.OUT, 21);
        String user = account.getUsername(), uuid = uuids.get(0);

        Document firstPage = xml(call("/api/outbox?page=1", user, null));
        assertEquals(20, texts(firstPage, "messageUuid").size());
        // total counts all 21 messages, not only those on the page.
        assertEquals(List.of("21"), texts(firstPage, "total"));
        // Page 2 holds uuids.get(20), the last message stored, so the listing follows insertion
        // order.
        assertEquals(List.of(uuids.get(20)), texts(xml(call("/api/outbox?page=2", user, null)), "messageUuid"));
        // The message body comes back raw, not wrapped in XML.
        assertEquals("<x>0</x>", call("/api/outbox/" + uuid, user, null).body());
        assertEquals(List.of("RECEIVED"), texts(xml(call("/api/outbox/" + uuid + "/status", user, null)), "status"));
        // No responses were stored, so the list holds only the message itself.
        assertEquals(List.of(uuid), texts(xml(call("/api/outbox/" + uuid + "/with-responses", user, null)), "messageUuid"));
        assertEquals(List.of(ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode()),
                texts(xml(call("/api/outbox/" + uuid + "/document-log", user, null)), "errorCode"));
        assertEquals(404, call("/api/outbox/" + uuid + "/status", other.getUsername(), null).statusCode());

        // A non-XML body is refused with 400, and its code element carries INVALID_XML.
        HttpResponse<String> notXml = call("/api/outbox", user, "not xml");
        assertEquals(400, notXml.statusCode());
        assertEquals(List.of(ErrorCodes.INVALID_XML.getErrorCode()), texts(xml(notXml), "code"));

        // An empty receiver is filled in, then the whole Receiver element is cut out with a lazy,
        // line-spanning regex.
        String noReceiver = TestDocuments.sbd("peppol-invoice.xml", TestDocuments.participant(), "", TestDocuments.uuid())
                .replaceAll("(?s)<Receiver>.*?</Receiver>", "");
        HttpResponse<String> missing = call("/api/outbox", user, noReceiver);
        assertEquals(400, missing.statusCode());
        // The refusal body has errorResponse as its root element.
        assertEquals("errorResponse", xml(missing).getDocumentElement().getLocalName());
    }

    @Test
    void repeatedInstanceIdentifierIsRefused() {
        String xml = TestDocuments.sbd("peppol-invoice.xml", TestDocuments.participant(), TestDocuments.participant(), TestDocuments.uuid());
        // The first upload's response is not checked; only the repeat with the same
        // InstanceIdentifier matters.
        call("/api/outbox", owner.getUsername(), xml);

        HttpResponse<String> repeated = call("/api/outbox", owner.getUsername(), xml);
        assertEquals(400, repeated.statusCode());
        // The body is passed as the assertion message, so a failure shows the full response.
        assertTrue(texts(xml(repeated), "errorMessage").get(0).contains("must be unique"), repeated.body());
    }

    @Test
    void inboxListsReadsAndUpdatesStatus() {
        Account account = TestAccounts.create(injector);
        List<String> uuids = TestAccounts.messages(injector, account, MessageDirection.IN, 21);
        String user = account.getUsername(), uuid = uuids.get(0);

        assertEquals(1, texts(xml(call("/api/inbox?page=2", user, null)), "messageUuid").size());
        // Only message 0 was stored as RECEIVED, so the status filter returns just that one.
        assertEquals(List.of(uuid), texts(xml(call("/api/inbox?status=RECEIVED", user, null)), "messageUuid"));
        assertEquals("<x>0</x>", call("/api/inbox/" + uuid, user, null).body());
        Document log = xml(call("/api/inbox/" + uuid + "/document-log", user, null));
        // The log holds exactly these two document-access codes, in this order, after the single
        // read on the line above.
        assertEquals(List.of(ErrorCodes.C3_C4_ACCESS_DOCUMENT_INIT.getErrorCode(), ErrorCodes.C3_C4_ACCESS_DOCUMENT_DONE.getErrorCode()),
                texts(log, "code"));
        assertEquals(List.of(), texts(log, "mlrMessageUuid"));
        assertEquals(404, call("/api/inbox/" + uuid, other.getUsername(), null).statusCode());

        String created = "<updateStatusRequest xmlns=\"http://www.zenberia.dk/oxalis/api\"><messageStatus>CREATED</messageStatus></updateStatusRequest>";
        // The same request with SENT is refused with 400, while CREATED is accepted below.
        assertEquals(400, call("/api/inbox/" + uuid, user, created.replace("CREATED", "SENT")).statusCode());
        // Another account gets 404 before any update takes effect, so the status read below
        // reflects only the owner's change.
        assertEquals(404, call("/api/inbox/" + uuid, other.getUsername(), created).statusCode());
        assertEquals(200, call("/api/inbox/" + uuid, user, created).statusCode());
        assertEquals(List.of("CREATED"), texts(xml(call("/api/inbox/" + uuid + "/status", user, null)), "status"));
    }

    @Test
    void openApiDescribesTheApiAndSwaggerUiShowsIt() {
        // The OpenAPI document is served without credentials.
        String openApi = call("/openapi.json", null, null).body();
        // The check expects the spacing " : " around the colon, so it depends on how the JSON is
        // printed.
        assertTrue(openApi.contains("\"version\" : \"" + OxalisAS4Version.getVersion() + "\""), openApi);
        assertTrue(openApi.contains("\"/api/outbox/{messageUUID}/with-responses\"") && openApi.contains("\"/api/inbox/{uuid}\""), openApi);

        // A path without a trailing slash gets a 302; the client does not follow it.
        assertEquals(302, call("/openapi-ui", null, null).statusCode());
        assertTrue(call("/openapi-ui/", null, null).body().contains("swagger-ui"));
        assertTrue(call("/openapi-ui/swagger-initializer.js", null, null).body().contains("url: \"/openapi.json\""));

        // Value pairs for call; index 3 is the X-Forwarded-Host value, which the loop below
        // replaces.
        String[] proxy = {"X-Forwarded-Proto", "https", "X-Forwarded-Host", "ap.example", "X-Forwarded-Prefix", "/ap"};
        // The Location is a path that carries the forwarded prefix; the forwarded proto and host
        // do not appear in it.
        assertEquals(List.of("/ap/openapi-ui/"), call("/openapi-ui", null, null, null, proxy).headers().allValues("Location"));
        assertTrue(call("/openapi-ui/swagger-initializer.js", null, null, null, proxy).body().contains("url: \"/ap/openapi.json\""));
        // Chained proxies list their hosts; an IPv6 host carries colons of its own
        for (String host : List.of("ap.example:8443, proxy.example", "[::1]")) {
            proxy[3] = host;
            // The host is the assertion message, so a failure names the value that broke.
            assertEquals(List.of("/ap/openapi-ui/"), call("/openapi-ui", null, null, null, proxy).headers().allValues("Location"), host);
        }
    }
}
