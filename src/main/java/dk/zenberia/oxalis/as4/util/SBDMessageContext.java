/*
 * Mutable per-message flags passed to the validators: direction, whether the message is an
 * internal message-level response, whether a document signature is required, and the message UUID.
 * Unless told otherwise the constructors require a signature.
 */
package dk.zenberia.oxalis.as4.util;

import network.oxalis.api.model.Direction;

public class SBDMessageContext {

	private boolean internalMessageLevelResponse;
	private boolean documentSignatureRequired = true;
	private Direction direction = null;
	/**
	 * No constructor sets this, so it stays null until setMessageUuid is called.
	 */
	private String messageUuid;

    /**
	 * a new SBDMessageContext is assumed by default to describe an outgoing message (c2->c3) and to be requiring document signature
	 */
    public SBDMessageContext() { this(false, Direction.OUT, true); }

	public SBDMessageContext(boolean internalMessageLevelResponse, Direction direction) {
        this(internalMessageLevelResponse, direction, true);
    }

	public SBDMessageContext(boolean internalMessageLevelResponse, Direction direction, boolean documentSignatureRequired) {
		this.internalMessageLevelResponse = internalMessageLevelResponse;
		this.direction = direction;
        this.documentSignatureRequired = documentSignatureRequired;
	}

	public boolean isInternalMessageLevelResponse() {
		return internalMessageLevelResponse;
	}

	public void setInternalMessageLevelResponse(boolean internalMessageLevelResponse) {
		this.internalMessageLevelResponse = internalMessageLevelResponse;
	}

	public Direction getDirection() { return direction; }

	public void setDirection(Direction direction) { this.direction = direction; }

	/**
	 * Calling equals on the constant means a null direction gives false rather than an exception.
	 */
	public boolean isOutbound() { return Direction.OUT.equals(getDirection()); }

	public String getMessageUuid() {
		return messageUuid;
	}

	public void setMessageUuid(String messageUuid) {
		this.messageUuid = messageUuid;
	}

	public boolean isDocumentSignatureRequired() {
		return documentSignatureRequired;
	}

	public void setDocumentSignatureRequired(boolean documentSignatureRequired) {
		this.documentSignatureRequired = documentSignatureRequired;
	}
}
