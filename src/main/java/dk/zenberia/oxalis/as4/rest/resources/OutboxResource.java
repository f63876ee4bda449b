/*
 * Exposes a REST API under /outbox for submitting Standard Business Documents and reading back
 * outbound messages. Every endpoint follows the same path: it reads the calling Account from
 * SecurityContextHolder, passes that account with the request's XML, page number or message uuid
 * to one of three injected handlers, and wraps the returned DTO in a JAX-RS Response. The class
 * keeps no per-request state; its only fields are the handlers, assigned once at construction, so
 * lookup, sending and logging work happens inside the handlers. The OpenAPI annotations describe
 * the request body and the documented 200, 400, 401 and 404 outcomes for the generated API docs.
 */
package dk.zenberia.oxalis.as4.rest.resources;

import static javax.ws.rs.core.MediaType.APPLICATION_XML;

import com.google.inject.Inject;

import dk.zenberia.oxalis.as4.handlers.GetMessageLogHandler;
import dk.zenberia.oxalis.as4.handlers.GetOutboxMessagesHandler;
import dk.zenberia.oxalis.as4.handlers.OutboundException;
import dk.zenberia.oxalis.as4.handlers.SendSbdHandler;
import dk.zenberia.oxalis.as4.handlers.dto.ErrorResponse;
import dk.zenberia.oxalis.as4.handlers.dto.ListMessageResponse;
import dk.zenberia.oxalis.as4.handlers.dto.MessageAndResponses;
import dk.zenberia.oxalis.as4.handlers.dto.MessageLogResponse;
import dk.zenberia.oxalis.as4.handlers.dto.MessageModel;
import dk.zenberia.oxalis.as4.handlers.dto.MessageModelResponse;
import dk.zenberia.oxalis.as4.handlers.dto.MessageResponse;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationResult;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.rest.security.SecurityContextHolder;
import dk.zenberia.oxalis.as4.util.SBDMessageContext;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.ExampleObject;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import network.oxalis.api.model.Direction;
import network.oxalis.peppol.sbdh.jaxb.StandardBusinessDocument;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/outbox")
public class OutboxResource {

    /**
     * Shared by all instances and used only for the debug lines that record which uuid a request
     * asked for.
     */
    private static final Logger logger = LoggerFactory.getLogger(OutboxResource.class);

    /**
     * Used only by the POST endpoint to turn raw SBD XML into a sent message.
     */
    private final SendSbdHandler sendSbdHandler;
    /**
     * Serves the list, raw content, with-responses and status endpoints, so four of the six routes
     * depend on it.
     */
    private final GetOutboxMessagesHandler getOutboxMessagesHandler;
    /**
     * Generic log lookup that takes a direction; this resource always asks it for the outbound
     * side.
     */
    private final GetMessageLogHandler getMessageLogHandler;

    /**
     * Guice supplies all three handlers; the third parameter is named getOutboxMessageLogHandler
     * but is stored in the getMessageLogHandler field.
     */
    @Inject
    public OutboxResource(SendSbdHandler sendSbdHandler,
                          GetOutboxMessagesHandler getOutboxMessagesHandler,
                          GetMessageLogHandler getOutboxMessageLogHandler) {
        // The fields are final, so these assignments are the only place the handlers are set and
        // none can be swapped after construction.
        this.sendSbdHandler = sendSbdHandler;
        this.getOutboxMessagesHandler = getOutboxMessagesHandler;
        this.getMessageLogHandler = getOutboxMessageLogHandler;
    }

    @POST
    @Produces(APPLICATION_XML)
    @Consumes(APPLICATION_XML)
    @Operation(
            summary = "Sends the specified document through the AP. ",
            description = """
                    If the AP is running in NemHandel eDelivery mode, then the document can be signed \
                    via a Nemhandel e-Delivery document signature in the header.\n\n\
                    Example of NemHandel eDelivery compliant document:\n\
                    ```<?xml version="1.0" encoding="UTF-8"?>
                    <StandardBusinessDocument xmlns="http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader">
                        <StandardBusinessDocumentHeader>
                            <HeaderVersion>1.0</HeaderVersion>
                            <Sender>
                                <Identifier Authority="iso6523-actorid-upis">0088:oxalis</Identifier>
                            </Sender>
                            <Receiver>
                                <Identifier Authority="iso6523-actorid-upis">9908:810418052</Identifier>
                            </Receiver>
                            <DocumentIdentification>
                                <Standard>urn:oasis:names:specification:ubl:schema:xsd:Invoice-2</Standard>
                                <TypeVersion>2.1</TypeVersion>
                                <InstanceIdentifier>555bcb4c-940b-4694-9b90-d9b0ae1e937b</InstanceIdentifier>
                                <Type>Invoice</Type>
                                <CreationDateAndTime>2016-10-19T11:20:05.304+02:00</CreationDateAndTime>
                            </DocumentIdentification>
                            <BusinessScope>
                                <Scope>
                                    <Type>DOCUMENTID</Type>
                                    <InstanceIdentifier>urn:oasis:names:specification:ubl:schema:xsd:Invoice-2::Invoice##urn:www.cenbii.eu:transaction:biitrns010:ver2.0:extended:urn:www.peppol.eu:bis:peppol4a:ver2.0::2.1</InstanceIdentifier>
                                </Scope>
                                <Scope>
                                    <Type>PROCESSID</Type>
                                    <InstanceIdentifier>urn:www.cenbii.eu:profile:bii04:ver2.0</InstanceIdentifier>
                                </Scope>
                                <!-- Optional Nemhandel e-Delivery document signature Scope -->
                                <Scope>
                                    <Type>NEMHANDEL_EDELIVERY_SIGNATURE</Type>
                                    <InstanceIdentifier><!-- Base64 encoded Nemhandel e-Delivery document signature --></InstanceIdentifier>
                                    <Identifier>nemhandel-edelivery-1.2</Identifier>
                                </Scope>
                            </BusinessScope>
                        </StandardBusinessDocumentHeader>
                        <Payload>...</Payload>
                    </StandardBusinessDocument>
                    ```\n
                    The Nemhandel e-Delivery document signature is an detached XAdES signature. \
                    Please refer to the specification and the developer documentation for further information.\n\n\
                    *NOTE:* Parts of the validation of the message on the receiver end runs asynchronously and returns a MessageLevelResponse in the event of errors. \
                    More documentation can be found in `/docs/nemhandel-edelivery.md` in the git repository.\
                    """,
            tags = {"Outbox"},
            responses = {
                    @ApiResponse(responseCode = "200", description = "Message response with a unique message UUID",
                            content = @Content(mediaType = APPLICATION_XML,
                                    schema = @Schema(
                                            implementation = MessageResponse.class
                                    ))),
                    @ApiResponse(description = "Indicates that an error occurred", responseCode = "400",
                            content = @Content(mediaType = APPLICATION_XML,
                                    schema = @Schema(anyOf = {ErrorResponse.class,
                                            ValidationResult.class},
                                            implementation = ErrorResponse.class),
                                    examples = {
                                            @ExampleObject(
                                                    name = "ErrorResponse",
                                                    description = "errorResponse",
                                                    value = """
                                                            <?xml version="1.0" encoding="UTF-8"?>
                                                            <errorResponse xmlns="http://www.zenberia.dk/oxalis/api">
                                                            <messageUuid>d4a28d16-bf5e-4332-aca7-eb10b09ddf48</messageUuid>
                                                            <errors>
                                                               <errorCode>E-APS24003</errorCode>
                                                               <errorMessage>Error while transmitting request</errorMessage>
                                                            </errors>
                                                            </errorResponse>"""
                                            ),
                                            @ExampleObject(
                                                    name = "ValidationResult",
                                                    value = """
                                                            <?xml version="1.0" encoding="UTF-8"?>
                                                            <validationResult xmlns="http://www.zenberia.dk/oxalis/api">
                                                               <validationType>ALL</validationType>
                                                               <errors>
                                                                   <validationMessageType>ERROR</validationMessageType>
                                                                   <code>SCHMTRN-1</code>
                                                                   <message>[BR-CO-16]-Amount due for payment (BT-115) = Invoice total amount with VAT (BT-112) -Paid amount (BT-113) +Rounding amount (BT-114).</message>
                                                                   <lineReference>/*:CreditNote[namespace-uri()=&apos;urn:oasis:names:specification:ubl:schema:xsd:CreditNote-2&apos;][1]/*:LegalMonetaryTotal[namespace-uri()=&apos;urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2&apos;][1]</lineReference>
                                                               </errors>
                                                               <warnings>
                                                                   <validationMessageType>ERROR</validationMessageType>
                                                                   <code>SCHMTRN-1</code>
                                                                   <message>[BR-CO-16]-Amount due for payment (BT-115) = Invoice total amount with VAT (BT-112) -Paid amount (BT-113) +Rounding amount (BT-114).</message>
                                                                   <lineReference>/*:CreditNote[namespace-uri()=&apos;urn:oasis:names:specification:ubl:schema:xsd:CreditNote-2&apos;][1]/*:LegalMonetaryTotal[namespace-uri()=&apos;urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2&apos;][1]</lineReference>
                                                               </warnings>
                                                               <messageUuid>cfa510ec-2465-4a41-9289-db1290936785</messageUuid>
                                                            </validationResult>"""
                                            )
                                    }
                            )),
                    @ApiResponse(responseCode = "401", description = "Unauthorized")
            })
    public Response sendStandardBusinessDocument(
            @RequestBody(
                    description = """
                            NemHandel eDelivery mode: A NemHandel eDelivery-compliant signed StandardBusinessDocument.
                            Peppol mode: A Peppol-compliant StandardBusinessDocument""",
                    content = @Content(mediaType = MediaType.APPLICATION_XML, examples = {@ExampleObject(
                            name = "NemHandel eDelivery-compliant document",
                            summary = "NemHandel eDelivery-compliant document",
                            description = "This is the structure of NemHandel eDelivery-compliant document with a " +
                                    "Nemhandel e-Delivery document signature in the StandardBusinessDocumentHeader",
                            value = """
                            <StandardBusinessDocument xmlns="http://www.unece.org/cefact/namespaces/StandardBusinessDocumentHeader">
                                <StandardBusinessDocumentHeader>
                                    <HeaderVersion>1.0</HeaderVersion>
                                    <Sender>
                                        <Identifier Authority="iso6523-actorid-upis">0088:oxalis</Identifier>
                                    </Sender>
                                    <Receiver>
                                        <Identifier Authority="iso6523-actorid-upis">9908:810418052</Identifier>
                                    </Receiver>
                                    <DocumentIdentification>
                                        <Standard>urn:oasis:names:specification:ubl:schema:xsd:Invoice-2</Standard>
                                        <TypeVersion>2.1</TypeVersion>
                                        <InstanceIdentifier>555bcb4c-940b-4694-9b90-d9b0ae1e937b</InstanceIdentifier>
                                        <Type>Invoice</Type>
                                        <CreationDateAndTime>2016-10-19T11:20:05.304+02:00</CreationDateAndTime>
                                    </DocumentIdentification>
                                    <BusinessScope>
                                        <Scope>
                                            <Type>DOCUMENTID</Type>
                                            <InstanceIdentifier>urn:oasis:names:specification:ubl:schema:xsd:Invoice-2::Invoice##urn:www.cenbii.eu:transaction:biitrns010:ver2.0:extended:urn:www.peppol.eu:bis:peppol4a:ver2.0::2.1</InstanceIdentifier>
                                        </Scope>
                                        <Scope>
                                            <Type>PROCESSID</Type>
                                            <InstanceIdentifier>urn:www.cenbii.eu:profile:bii04:ver2.0</InstanceIdentifier>
                                        </Scope>
                                        <Scope>
                                            <Type>NEMHANDEL_EDELIVERY_SIGNATURE</Type>
                                            <InstanceIdentifier><!-- Base64 encoded Nemhandel e-Delivery document signature --></InstanceIdentifier>
                                            <Identifier>nemhandel-edelivery-1.2</Identifier>
                                        </Scope>
                                    </BusinessScope>
                                </StandardBusinessDocumentHeader>
                                <Payload>...</Payload>
                            </StandardBusinessDocument>"""
                    )}, schema = @Schema(implementation = StandardBusinessDocument.class)),
                    required = true
            ) String xml) throws OutboundException {

        // The account always comes from the security context, never from the request body, so the
        // sender's account cannot be chosen by the payload; the other endpoints resolve it the
        // same way.
        Account account = SecurityContextHolder.getSecurityContext().getAccount();
        // The literal "api" is passed as the third argument, and the message context fixes the
        // direction to Direction.OUT with both boolean flags false; an OutboundException from the
        // handler is not caught here and leaves the method as declared.
        MessageResponse messageResponse = sendSbdHandler.handle(account, xml, "api",
                new SBDMessageContext(false, Direction.OUT, false));

        // No media type is given, so the representation follows the method's
        // @Produces(APPLICATION_XML); on success the body is the MessageResponse carrying the
        // message UUID, as described for the 200 response.
        return Response.ok(messageResponse).build();
    }

    /**
     * GET /outbox with no path suffix returns one page of the caller's outbound messages.
     */
    @GET
    @Produces(APPLICATION_XML)
    @Operation(
            summary = "Fetches a list of outbox messages",
            description = "This is a paged API over outbox messages (i.e. messages sent through this AP).",
            tags = {"Outbox"},
            responses = {
                    @ApiResponse(responseCode = "200", description = "A list of outbox messages",
                            content = @Content(schema = @Schema(
                                    implementation = ListMessageResponse.class
                            ))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized")
            })
    public Response listOutboxMessages(@Parameter(description = "Indicates which page to fetch")
                                       @QueryParam("page") int page) {
        // Resolving the account first keeps the listing scoped to the caller, since the handler
        // receives only the account and the page.
        Account account = SecurityContextHolder.getSecurityContext().getAccount();
        // page is a primitive int, so when the query parameter is absent JAX-RS supplies 0; a
        // request to /outbox therefore behaves as /outbox?page=0, and any range check on the value
        // is left to the handler.
        ListMessageResponse dataResponse = getOutboxMessagesHandler.handle(account, page);
        // The XML type is stated explicitly here, matching the @Produces value, instead of relying
        // on content negotiation as the POST endpoint does.
        return Response.ok(dataResponse, MediaType.APPLICATION_XML_TYPE).build();
    }

    /**
     * This route alone produces application/octet-stream, because it returns the stored message
     * itself rather than an XML DTO, and per the description that may be the C2-signed form.
     */
    @GET
    @Path("/{uuid}")
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    @Operation(
            summary = "Fetches a specific message from the outbox.",
            description = "Returns the actual message as binary. Note that the message has been signed by C2 (assuming no validation errors) and thus may not match the message which was sent from C1 exactly", tags = "Outbox",
            responses = {
                    @ApiResponse(responseCode = "200", description = "The actual message as a binary octet stream"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "404", description = """
                            Message with the specified UUID does not exist (for security purposes this is also the \
                            result if specifying a message uuid tied to another account)""")
            })
    public Response getMessageContent(
            @Parameter(description = "UUID of the message to fetch")
            @PathParam("uuid") String uuid) {
        // The uuid is logged as received; it is a plain String path segment and is not checked for
        // UUID format at this layer.
        logger.debug("Trying to get specific doc with uuid {}", uuid);
        // The account is passed along with the uuid; the documented 404 also covers a uuid owned
        // by another account, so the caller cannot tell whether such a message exists.
        Account account = SecurityContextHolder.getSecurityContext().getAccount();
        // Here the MDC cleanup through NemhandelLog.WithMDC runs before the content lookup,
        // whereas getMessageStatus runs the same call after its lookup; moving either call changes
        // which logging sees the earlier MDC values.
        NemhandelLog.WithMDC.cleanMDC();
        // The status is set to 200 directly and the handler's return value becomes the entity as
        // is, so its writer must support the octet-stream type declared above.
        return Response.status(Response.Status.OK).entity(
                getOutboxMessagesHandler.getMessageContent(uuid, account)).build();
    }

    /**
     * The /{messageUUID}/document-log suffix is more specific than /{uuid}, so JAX-RS matches it
     * here rather than on the content route even though both begin with a uuid segment.
     */
    @GET
    @Produces(APPLICATION_XML)
    @Path("/{messageUUID}/document-log")
    @Operation(
            summary = "Fetches the document log related to the outbox message",
            description = "Returns errors, warnings and general info, if any, related to the specified message",
            tags = {"Outbox"},
            responses = {
                    @ApiResponse(responseCode = "200", description = "The document log related to the outbox message",
                            content = @Content(schema = @Schema(
                                    implementation = MessageLogResponse.class
                            ))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "404", description = """
                            Message with the specified UUID does not exist (for security purposes this is also the \
                            result if specifying a message uuid tied to another account)""")
            })
    public Response getMessageLog(
            @PathParam("messageUUID") String messageUUID) throws OutboundException {

        // As in every endpoint, the account lookup comes before the handler call and is the only
        // authorization input passed down.
        Account account = SecurityContextHolder.getSecurityContext().getAccount();
        // MessageDirection.OUT limits the shared log handler to the outbound record for this uuid,
        // so an inbound message with the same uuid is not what this route returns; the handler may
        // throw OutboundException, which this method declares rather than handles.
        MessageLogResponse dataResponse = getMessageLogHandler.handle(account, messageUUID, MessageDirection.OUT);
        // The MessageLogResponse is returned unchanged; an empty log would still yield a 200 with
        // whatever empty DTO the handler builds.
        return Response.ok(dataResponse, MediaType.APPLICATION_XML_TYPE).build();
    }

    /**
     * Returns the original outbound document together with every response tied to it, such as
     * later business-level replies, in one XML body.
     */
    @GET
    @Produces(APPLICATION_XML)
    @Path("/{messageUUID}/with-responses")
    @Operation(
            summary = "Fetches the original document and a list of all responses tied to document",
            tags = {"Outbox"},
            responses = {
                    @ApiResponse(responseCode = "200",
                            description = "The original document and a list of all responses tied to the document",
                            content = @Content(schema = @Schema(
                                    implementation = MessageAndResponses.class
                            ))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "404", description = """
                            Message with the specified UUID does not exist (for security purposes this is also the \
                            result if specifying a message uuid tied to another account)""")
            })
    public Response getMessageAndResponses(
            @PathParam("messageUUID") String uuid) {
        // The path variable is bound as messageUUID but held locally as uuid; both name the same
        // outbound message.
        Account account = SecurityContextHolder.getSecurityContext().getAccount();
        // Unlike getMessageContent and getDocumentStatus, this handler method takes the account
        // first and the uuid second, so the argument order must be kept when editing either call.
        MessageAndResponses dataResponse = getOutboxMessagesHandler.getMessageAndAllResponses(account, uuid);
        // No MDC cleanup is done on this route, unlike the content and status routes.
        return Response.ok(dataResponse, MediaType.APPLICATION_XML_TYPE).build();
    }

    /**
     * The /status suffix gives a small XML summary of the message's state without sending the
     * document body back.
     */
    @GET
    @Path("/{messageUUID}/status")
    @Produces(APPLICATION_XML)
    @Operation(
            summary = "Fetches the status of the outbox message",
            description = "Returns the status of the specified message", tags = "Outbox",
            responses = {
                    @ApiResponse(responseCode = "200", description = "The status of the outbox message",
                            content = @Content(schema = @Schema(
                                    implementation = MessageModelResponse.class
                            ))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "404", description = """
                            Message with the specified UUID does not exist (for security purposes this is also the \
                            result if specifying a message uuid tied to another account)""")
            })
    public Response getMessageStatus(
            @PathParam("messageUUID") String uuid) {
        // Logged before the account lookup, so the uuid is recorded even if resolving the security
        // context fails.
        logger.debug("Getting status for doc with uuid {}", uuid);
        // The account scopes the status lookup in the same way as the content lookup, which shares
        // the uuid-then-account argument order.
        Account account = SecurityContextHolder.getSecurityContext().getAccount();
        // The handler returns a bare MessageModel; it is wrapped below because the documented 200
        // schema is MessageModelResponse, not the model itself.
        MessageModel response = getOutboxMessagesHandler.getDocumentStatus(uuid, account);
        // The MDC cleanup runs after the status lookup here, so any logging inside
        // getDocumentStatus still sees MDC values set earlier in the request.
        NemhandelLog.WithMDC.cleanMDC();
        // Wrapping in MessageModelResponse gives the XML output the response shape documented for
        // this route; the model passed in is the one the handler returned just above.
        return Response.ok(new MessageModelResponse(response), MediaType.APPLICATION_XML_TYPE).build();
    }
}
