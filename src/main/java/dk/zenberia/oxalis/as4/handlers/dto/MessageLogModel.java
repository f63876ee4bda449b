/*
 * Flattens one log entry for a message into a single row for the API. The message's identity,
 * parties, timestamps and current status are copied next to the entry's own time, transmission ID,
 * status snapshot, code, type and text. fromMessageLog is the only builder shown, reading both the
 * entry and the message it points to, and JAXB writes the fields in propOrder sequence.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder must name every bound field, because JAXB with FIELD access rejects a class whose
 * mapped fields are missing from it; a new field has to be added here as well as below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageLogModel", propOrder = {"messageUuid", "status", "sender", "receiver","received", "delivered", "documentTypeId", "timestamp", "transmissionId", "documentStatus", "code", "type", "text"})
public class MessageLogModel {

    @XmlElement
    @Schema(description = "Unique identifier of this particular document", example = "cfa510ec-2465-4a41-9289-db1290936785")
    private String messageUuid;

    // Current status of the message itself, taken from the Message when fromMessageLog runs, so
    // every entry of one message shows the same value.
    @XmlElement
    @Schema(description = "Status of the document")
    private MessageStatus status;

    @XmlElement
    @Schema(description = "ParticipantIdentifier for the sender of the document", example = "iso6523-actorid-upis::0184:12345678")
    private String sender;

    @XmlElement
    @Schema(description = "ParticipantIdentifier for the receiver of the document", example = "iso6523-actorid-upis::0184:12345678")
    private String receiver;

    @XmlElement
    @Schema(description = "Timestamp when the document was received")
    private LocalDateTime received;

    @XmlElement
    @Schema(description = "Timestamp when the document was delivered to the recipient")
    private LocalDateTime delivered;

    @XmlElement
    @Schema(description = "Document type identifier (extracted from StandardBusinessDocumentHeader/BusinessScope/Scope[Type=\"DOCUMENTID\"])", example = "busdox-docid-qns::urn:oasis:names:specification:ubl:schema:xsd:Catalogue-2::Catalogue##urn:fdc:peppol.eu:poacc:trns:catalogue:3::2.1")
    private String documentTypeId;

    // Time of this log entry, unlike received and delivered, which belong to the message.
    @XmlElement
    @Schema(description = "Timestamp when the document log was created")
    private LocalDateTime timestamp;

    // Taken from the log entry, not from the message, so it can differ between entries of one
    // message.
    @XmlElement
    @Schema(description = "For outgoing documents, this is an unique TransmissionIdentifier returned in the AS4 SOAP response", example = "18797ccf-8be1-499e-b1b7-072476d3a11e")
    private String transmissionId;

    // Status stored on the log entry, so it records the message's status when the entry was
    // written, while status shows the current one.
    @XmlElement
    @Schema(description = "Status of the document when the document log was created")
    private MessageStatus documentStatus;

    @XmlElement
    @Schema(description = "A unique code for the error/warning", example = "SCHMTRN-1")
    private String code;

    // Copied from the log entry's type; ValidationMessageType has three values.
    @XmlElement
    @Schema(description = "Type of validation message")
    private ValidationMessageType type;

    @XmlElement
    @Schema(description = "The error/validation message or information", example = "[BR-CO-16]-Amount due for payment (BT-115) = Invoice total amount with VAT (BT-112) -Paid amount (BT-113) +Rounding amount (BT-114).")
    private String text;

    // JAXB needs a no-argument constructor to create instances when unmarshalling.
    public MessageLogModel() {
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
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

    public String getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(String documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(LocalDateTime timestamp) {
        this.timestamp = timestamp;
    }

    public String getTransmissionId() {
        return transmissionId;
    }

    public void setTransmissionId(String transmissionId) {
        this.transmissionId = transmissionId;
    }

    public MessageStatus getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentStatus(MessageStatus documentStatus) {
        this.documentStatus = documentStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ValidationMessageType getType() {
        return type;
    }

    public void setType(ValidationMessageType type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    // Requires ml and ml.getMessage() to be non-null; if either is null, a NullPointerException is
    // thrown before anything is returned.
    public static MessageLogModel fromMessageLog(final MessageLog ml){

        final MessageLogModel response = new MessageLogModel();

        // These seven values come from the parent message, which is read through ml.getMessage()
        // on each line.
        response.setMessageUuid(ml.getMessage().getMessageUuid());
        response.setStatus(ml.getMessage().getStatus());
        response.setSender(ml.getMessage().getSender());
        response.setReceiver(ml.getMessage().getReceiver());
        response.setReceived(ml.getMessage().getReceived());
        response.setDelivered(ml.getMessage().getDelivered());
        response.setDocumentTypeId(ml.getMessage().getDocumentTypeId());
        // The remaining six come from the log entry itself, and its description becomes text.
        response.setTimestamp(ml.getTimestamp());
        response.setTransmissionId(ml.getTransmissionId());
        response.setDocumentStatus(ml.getMessageStatus());
        response.setCode(ml.getCode());
        response.setType(ml.getType());
        response.setText(ml.getDescription());

        return response;
    }
}
