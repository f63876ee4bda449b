/*
 * Contract for sending a stored message with its SBD context, returning the transmission response
 * and reporting failure as OutboundException.
 */
package dk.zenberia.oxalis.as4.util;

import dk.zenberia.oxalis.as4.handlers.OutboundException;
import dk.zenberia.oxalis.as4.persistence.model.Message;

import network.oxalis.api.outbound.TransmissionResponse;

public interface DocumentSender {
    TransmissionResponse send(Message message, SBDMessageContext messageContext) throws OutboundException;
}
