package dk.zenberia.oxalis.as4.rest.guice;

import dk.zenberia.oxalis.as4.handlers.OutboundException;
import dk.zenberia.oxalis.as4.handlers.dto.ErrorResponse;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Handles OutboundService exceptions, notably OutboundValidationException.
 * Sends the given OutboundException in a BAD REQUEST. {@link OutboundValidationException} will yield a more specific return.
 */
@Provider
public class OutboundExceptionHandler implements ExceptionMapper<OutboundException> {

    /**
     * Handle the given outbound exception.
     * @param e a OutboundException
     * @return 'bad request' response with a custom response object
     */
    @Override
    public Response toResponse(OutboundException e) {
        // JAX-RS picks the mapper registered for the nearest type in the thrown exception's
        // hierarchy, so an exception type with its own mapper never reaches this one.
        return Response.status(Response.Status.BAD_REQUEST).entity(ErrorResponse.fromOutboundException(e)).build();
    }
}
