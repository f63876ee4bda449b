/*
 * Exposes one stored document as an API record: its identity, direction, status, parties, channel,
 * timestamps, Peppol identifiers, delivery endpoint and the UUID of any reply sent for validation
 * errors. fromMessage copies these thirteen values from the persistence Message one-for-one,
 * without conversion. JAXB then writes them in propOrder sequence, not in declaration order.
 * MessageAndResponses reuses this type for both the original document and each response.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML type name is Message, and propOrder decides element order, so messageUuid is written
 * first although it is declared eighth. Every bound field must appear in the list or JAXB rejects
 * the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Message", propOrder = {"messageUuid", "status", "direction","received", "delivered", "sender", "receiver", "channel","transmissionId", "documentTypeId", "peppolProcessId", "remoteHost", "messageLevelResponseUuid"})
public class MessageModel {

    // Status at the moment fromMessage runs; later changes to the Message are not reflected in a
    // model already built.
    @XmlElement
    @Schema(description = "Status of the document")
    private MessageStatus status;

    // OUT or IN relative to this access point, per the schema text; the enum comes from the
    // persistence model package.
    @XmlElement
    @Schema(description = "Direction of the document wrt. the AP - OUT for documents sent through this AP and IN for documents received by this AP")
    private MessageDirection direction;

    // Both timestamps are LocalDateTime and carry no zone or offset; the values are passed on
    // exactly as the Message holds them.
    @XmlElement
    @Schema(description = "Timestamp when the document was received")
    private LocalDateTime received;

    @XmlElement
    @Schema(description = "Timestamp when the document was delivered to the recipient")
    private LocalDateTime delivered;

    @XmlElement
    @Schema(description = "ParticipantIdentifier for the sender of the document", example = "iso6523-actorid-upis::0184:12345678")
    private String sender;

    @XmlElement
    @Schema(description = "ParticipantIdentifier for the receiver of the document", example = "iso6523-actorid-upis::0184:12345678")
    private String receiver;

    // Free text rather than an enum; the schema names api and async as the usual values, but any
    // string from the Message is copied.
    @XmlElement
    @Schema(description = "Channel that the document was sent/received through (usually api or async)", example = "api")
    private String channel;

    @XmlElement
    @Schema(description = "Unique identifier of this particular document", example = "cfa510ec-2465-4a41-9289-db1290936785")
    private String messageUuid;

    // Copied from the Message, whereas MessageLogModel takes its transmission ID from each log
    // entry.
    @XmlElement
    @Schema(description = "For outgoing documents, this is an unique TransmissionIdentifier returned in the AS4 SOAP response", example = "18797ccf-8be1-499e-b1b7-072476d3a11e")
    private String transmissionId;

    @XmlElement
    @Schema(description = "Document type identifier (extracted from StandardBusinessDocumentHeader/BusinessScope/Scope[Type=\"DOCUMENTID\"])", example = "busdox-docid-qns::urn:oasis:names:specification:ubl:schema:xsd:Catalogue-2::Catalogue##urn:fdc:peppol.eu:poacc:trns:catalogue:3::2.1")
    private String documentTypeId;

    @XmlElement
    @Schema(description = "Peppol process ID from the document (extracted from StandardBusinessDocumentHeader/BusinessScope/Scope[Type=\"PROCESSID\"])", example = "cenbii-procid-ubl::urn:fdc:peppol.eu:poacc:bis:catalogue_only:3")
    private String peppolProcessId;

    // Copied as stored; the schema describes it as set for outgoing documents.
    @XmlElement
    @Schema(description = "For outgoing documents, the endpoint that the document was delivered to", example = "http://localhost:8080/oxalis/as4")
    private String remoteHost;

    // Its accessors sit after fromMessage, but it is bound and ordered like the other fields.
    @XmlElement
    @Schema(description = "The UUID of the Message Level Response or OIOUBL Application Response which has been sent for this message in the event of validation errors")
    private String messageLevelResponseUuid;

    // No-argument constructor needed by JAXB for unmarshalling; every field starts null.
    public MessageModel() {
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public MessageDirection getDirection() {
        return direction;
    }

    public void setDirection(MessageDirection direction) {
        this.direction = direction;
    }

    public LocalDateTime getReceived() {
        return received;
    }

    public void setReceived(LocalDateTime received) {
        this.received = received;
    }

    public LocalDateTime getDelivered() {
        return delivered;
    }

    public void setDelivered(LocalDateTime delivered) {
        this.delivered = delivered;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }

    public String getTransmissionId() {
        return transmissionId;
    }

    public void setTransmissionId(String transmissionId) {
        this.transmissionId = transmissionId;
    }

    public String getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(String documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public String getPeppolProcessId() {
        return peppolProcessId;
    }

    public void setPeppolProcessId(String peppolProcessId) {
        this.peppolProcessId = peppolProcessId;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    // Requires a non-null Message, since each line dereferences m, while null values inside it
    // pass through unchanged. All thirteen fields are set here, in an order unrelated to
    // propOrder; a field added to the class needs a line here too, or it stays null in every model
    // built this way.
    public static MessageModel fromMessage(final Message m) {
        final MessageModel model = new MessageModel();
        
        model.setChannel(m.getChannel());
        model.setDelivered(m.getDelivered());
        model.setDirection(m.getDirection());
        model.setMessageUuid(m.getMessageUuid());
        model.setReceived(m.getReceived());
        model.setReceiver(m.getReceiver());
        model.setStatus(m.getStatus());
        model.setSender(m.getSender());
        model.setRemoteHost(m.getRemoteHost());
        model.setDocumentTypeId(m.getDocumentTypeId());
        model.setPeppolProcessId(m.getPeppolProcessId());
        model.setTransmissionId(m.getTransmissionId());
        model.setMessageLevelResponseUuid(m.getMessageLevelResponseUuid());

        return model;
    }

    public String getMessageLevelResponseUuid() {
        return messageLevelResponseUuid;
    }

    public void setMessageLevelResponseUuid(String messageLevelResponseUuid) {
        this.messageLevelResponseUuid = messageLevelResponseUuid;
    }
}
