/*
 * Exposes the inbox of the authenticated account over JAX-RS: listing received messages by page
 * and optional status, downloading one message, and reading or updating its status or document
 * log. Each method takes the Account from SecurityContextHolder, logs, and hands the work to
 * GetInboxMessagesHandler, or to GetMessageLogHandler for the log. It then resets the MDC through
 * NemhandelLog.WithMDC and wraps the result in a 200 response. Exceptions thrown by the handlers
 * skip the response building; those with a registered mapper, such as OutboundException, are
 * turned into responses by it.
 */
package dk.zenberia.oxalis.as4.rest.resources;

import com.google.inject.Inject;

import dk.zenberia.oxalis.as4.handlers.GetInboxMessagesHandler;
import dk.zenberia.oxalis.as4.handlers.GetMessageLogHandler;
import dk.zenberia.oxalis.as4.handlers.OutboundException;
import dk.zenberia.oxalis.as4.handlers.dto.ListMessageResponse;
import dk.zenberia.oxalis.as4.handlers.dto.MessageLogResponse;
import dk.zenberia.oxalis.as4.handlers.dto.MessageModel;
import dk.zenberia.oxalis.as4.handlers.dto.MessageModelResponse;
import dk.zenberia.oxalis.as4.handlers.dto.UpdateStatusRequest;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.rest.security.SecurityContextHolder;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.Content;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Inbox API. Checking for inbox messages and fetching them is done via this API. Security is controlled by
 * {@link ResteasyModule} / {@link SecurityFilter}.
 */
@Path("inbox")
public class InboxResource {
    private static final Logger logger = LoggerFactory.getLogger(InboxResource.class);

    /**
     * Serves every endpoint except the document log.
     */
    private final GetInboxMessagesHandler handler;
    private final GetMessageLogHandler getMessageLogHandler;

    /**
     * Constructor injection with final fields; ResteasyModule binds this class as a singleton, so
     * these handlers are used by all concurrent requests.
     */
    @Inject
    public InboxResource(GetInboxMessagesHandler handler, GetMessageLogHandler getMessageLogHandler) {
        this.handler = handler;
        this.getMessageLogHandler = getMessageLogHandler;
    }

    /**
     * Fetches a list of inbox messages (messages received)
     * @param status optional status parameter. can be RECEIVED or CREATED or null to fetch everything. default is to fetch everything.
     * @param page optional parameter indicating which page to retrieve. default is start at the beginning.
     * @return response object containing a list of messages.
     */
    @GET
    @Produces(MediaType.APPLICATION_XML)
    @Operation(summary = "Fetches a list of inbox messages",
            description = "This is a paged API over inbox messages (i.e. messages received by this AP).",
            tags = "Inbox",
            responses = {
                    @ApiResponse(responseCode = "200", description = "The list of inbox messages", content = @Content(schema = @Schema(implementation = ListMessageResponse.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized")
            })
    public Response getList(
            @Parameter(description = "Optional parameter to filter by status") @QueryParam("status") String status,
            @Parameter(description = "Indicates which page to fetch") @QueryParam("page") int page) {
        // get account
        Account account = SecurityContextHolder.getSecurityContext().getAccount();

        // map status
        MessageStatus st = status != null && !status.isEmpty() ? MessageStatus.getByName(status) : null;

        // By here an absent or empty status has become null, meaning no status filter. An absent
        // page query parameter arrives as 0, because JAX-RS fills missing primitive parameters
        // with their default. A non-numeric page is rejected by JAX-RS with 404 before this method
        // runs.
        logger.debug("Spilling out all documents for user: {}", account.getUsername());
        // Here the MDC is cleared before the handler is called, whereas the status, log and update
        // endpoints clear it after their handler call.
        NemhandelLog.WithMDC.cleanMDC();
        // The handler result goes out with status 200 as the XML body declared by @Produces.
        return Response.status(Response.Status.OK).entity(handler.getFullListOfDocuments(account, st, page)).build();
    }


    /**
     * Downloads one message as raw bytes. The handler's return value becomes the octet-stream
     * body, so Resteasy needs a body writer for its type under that media type.
     */
    @GET
    @Path("/{uuid}")
    @Produces("application/octet-stream")
    @Operation(summary = "Fetches a specific message from the inbox",
            description = "Returns the actual message as binary",
            tags = "Inbox",
            responses = {
                    @ApiResponse(responseCode = "200", description = "The actual message as a binary octet stream"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "404", description = "Message with the specified UUID does not exist (for security purposes this is also the result if specifying a message uuid tied to another account)")
            })
    public Response getSpecific(@Parameter(description = "UUID of the message to fetch") @PathParam("uuid") String uuid) {
        // The uuid is logged as received, before any check that it exists or belongs to the
        // account.
        logger.debug("Trying to get specific doc with uuid {}", uuid);

        // get account
        Account account = SecurityContextHolder.getSecurityContext().getAccount();
        NemhandelLog.WithMDC.cleanMDC();
        return Response.status(Response.Status.OK).entity(handler.getSpecificDocument(uuid, account)).build();
    }

    /**
     * Returns the message's status model, wrapped in MessageModelResponse for the XML body; the
     * media type is also set explicitly on the response.
     */
    @GET
    @Path("/{messageUUID}/status")
    @Produces(MediaType.APPLICATION_XML)
    @Operation(summary = "Fetches the status of the inbox message",
            description = "Returns the status of the specified message",
            tags = "Inbox",
            responses = {
                    @ApiResponse(responseCode = "200", description = "The status of the inbox message", content = @Content(schema = @Schema(implementation = MessageModelResponse.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "404", description = "Message with the specified UUID does not exist (for security purposes this is also the result if specifying a message uuid tied to another account)")
            })
    public Response getMessageStatus(@PathParam("messageUUID") String uuid) {
        logger.debug("Getting status for doc with uuid {}", uuid);

        // get account
        Account account = SecurityContextHolder.getSecurityContext().getAccount();

        // The model is fetched before the MDC reset, so if the handler throws, the reset is
        // skipped and the exception goes to the mappers.
        MessageModel response = handler.getDocumentStatus(uuid, account);
        NemhandelLog.WithMDC.cleanMDC();
        return Response.ok(new MessageModelResponse(response), MediaType.APPLICATION_XML_TYPE).build();
    }

    /**
     * Reads the document log for an inbound message. Unlike the other endpoints it uses
     * GetMessageLogHandler and may throw the checked OutboundException, which
     * OutboundExceptionHandler maps to 400 with an ErrorResponse body.
     */
    @GET
    @Path("/{messageUUID}/document-log")
    @Produces(MediaType.APPLICATION_XML)
    @Operation(summary = "Fetches the document log related to the inbox message",
            description = "Returns errors, warnings and general info, if any, related to the specified message",
            tags = "Inbox",
            responses = {
                    @ApiResponse(responseCode = "200", description = "The document log related to the inbox message", content = @Content(schema = @Schema(implementation = MessageLogResponse.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "404", description = "Message with the specified UUID does not exist (for security purposes this is also the result if specifying a message uuid tied to another account)")
            })
    public Response getMessageLog(@PathParam("messageUUID") String uuid) throws OutboundException {
        logger.debug("Getting validation log for doc with uuid {}", uuid);

        // get account
        Account account = SecurityContextHolder.getSecurityContext().getAccount();

        // Passes MessageDirection.IN so the handler looks the uuid up as an inbound message of
        // this account.
        MessageLogResponse dataResponse = getMessageLogHandler.handle(account, uuid, MessageDirection.IN);
        NemhandelLog.WithMDC.cleanMDC();
        return Response.ok(dataResponse, MediaType.APPLICATION_XML_TYPE).build();
    }

    /**
     * Changes a message's status from an XML UpdateStatusRequest body. This method checks nothing
     * itself, so the 400 and 404 results listed below must come from handler.updateStatus or the
     * exception mappers.
     */
    @POST
    @Path("/{uuid}")
    @Consumes(MediaType.APPLICATION_XML)
    @Operation(summary = "Updates the status of the specified message",
            description = "Allows a consumer to mark messages as received af having fetched the message",
            tags = "Inbox",
            responses = {
                    @ApiResponse(responseCode = "200", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "If status is specified as anything other than RECEIVED or CREATED"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "404", description = "Message with the specified UUID does not exist (for security purposes this is also the result if specifying a message uuid tied to another account)")
            })
    public Response updateStatus(
            @Parameter(description = "UUID of the message to update") @PathParam("uuid") String uuid,
            @RequestBody(description = "New status for the message", required = true) UpdateStatusRequest request) {
        logger.debug("Updating status for doc with uuid {}", uuid);

        // get account
        Account account = SecurityContextHolder.getSecurityContext().getAccount();

        // Any return value of the handler is ignored; success is signalled only by reaching the
        // bare 200 response below.
        handler.updateStatus(uuid, request, account);
        NemhandelLog.WithMDC.cleanMDC();
        // Status 200 with no entity rather than 204, so clients get an empty body.
        return Response.status(Response.Status.OK).build();
    }
}
