package dk.zenberia.oxalis.as4.signature;

import dk.zenberia.oxalis.as4.util.SBDMessageContext;

/**
 * Signs a Standard Business Document given as serialized bytes and returns the signed document as
 * bytes.
 */
public interface SignatureFactory {

    byte[] signDocument(byte[] sbdByteArray, SBDMessageContext messageContext) throws SignatureException;
}
