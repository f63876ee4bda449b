package dk.zenberia.oxalis.as4.rest.guice;

import dk.zenberia.oxalis.as4.handlers.OutboundValidationException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Handles OutboundService exceptions, notably OutboundValidationException.
 * If  for example XML validation of incoming messages fails we want to respond with 400 BAD REQUEST
 */
@Provider
public class OutboundValidationExceptionHandler implements ExceptionMapper<OutboundValidationException> {

    /**
     * Handle the given outbound validation exception.
     * @param e a OutboundValidationException
     * @return 'bad request' response with a list of validation errors in the body
     */
    @Override
    public Response toResponse(OutboundValidationException e) {
        // The body is the validation result itself rather than an ErrorResponse, so clients get a
        // different body shape here than for other outbound errors.
        return Response.status(Response.Status.BAD_REQUEST).entity(e.getValidationResult()).build();
    }
}
