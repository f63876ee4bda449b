package dk.zenberia.oxalis.as4.rest.guice;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ErrorMessage;
import dk.zenberia.oxalis.as4.handlers.dto.ErrorResponse;

import java.util.List;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import network.oxalis.api.lang.OxalisException;

/**
 * Handles Oxalis exceptions that escape a resource.
 */
@Provider
public class OxalisExceptionHandler implements ExceptionMapper<OxalisException> {

    /**
     * Handle the given Oxalis exception.
     * @param e an OxalisException
     * @return 'internal server error' response with a custom response object
     */
    @Override
    public Response toResponse(OxalisException e) {
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
                .entity(new ErrorResponse(null, List.of(new ErrorMessage(ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), e.getMessage()))))
                .build();
    }
}
