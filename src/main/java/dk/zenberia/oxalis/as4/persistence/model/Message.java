/*
 * JPA entity for one document exchange, either inbound or outbound, tied to an account. It carries
 * routing data (sender, receiver, channel, document type, process), processing state and
 * timestamps, and owns its content and optional receipt by cascading. A message can point to an
 * original message, so replies form a tree through originalMessage and responses. Validation and
 * processing events are kept as MessageLog rows that point back at the message. createErrorMessage
 * builds a stand-alone error record when a failure happens before the routing data is known.
 */
package dk.zenberia.oxalis.as4.persistence.model;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "Message")
public class Message extends AbstractEntity {

    /**
     * Placeholder written into sender, receiver and document type by createErrorMessage, since
     * those columns are not nullable and the real values are not known there.
     */
    private static final String UNKNOWN = "unknown";

    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumns({
            @JoinColumn(name = "account_id", nullable = false)
    })
    private Account account;

    /**
     * Optional link to the message this one answers; the reverse side is responses.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = true)
    @JoinColumn(name = "original_message", nullable = true)
    private Message originalMessage;

    /**
     * Inverse side of originalMessage, so the database link is written only through each
     * response's originalMessage field; this set starts null until set or loaded.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "originalMessage")
    private Set<Message> responses;

    /**
     * Stored as the enum name, so renaming a MessageStatus constant breaks existing rows. A new
     * Message starts as CREATED.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "status", nullable = false)
    // Intentionally lacking @NotNull annotation. Default value: "CREATED"
    private MessageStatus status = MessageStatus.CREATED;

    @Enumerated(EnumType.STRING)
    @Column(name = "direction", nullable = false)
    // Intentionally lacking @NotNull annotation
    private MessageDirection direction;

    /**
     * Set when the object is constructed, including when JPA builds it before loading a row, in
     * which case the stored column value replaces it.
     */
    @Column(name = "received", nullable = false)
    // Intentionally lacking @NotNull annotation. Defaults to the time of creation.
    private LocalDateTime received = LocalDateTime.now();

    @Column(name = "delivered")
    // delivered may be null
    private LocalDateTime delivered;

    @Column(name = "sender", nullable = false)
    // Intentionally lacking @NotNull annotation.
    private String sender;

    @Column(name = "receiver", nullable = false)
    // Intentionally lacking @NotNull annotation.
    private String receiver;

    @Column(name = "channel", nullable = false)
    // Intentionally lacking @NotNull annotation.
    private String channel;

    @Column(name = "message_uuid", nullable = false)
    // Intentionally lacking @NotNull annotation.
    private String messageUuid;

    @Column(name = "transmission_id")
    // Intentionally lacking @NotNull annotation.
    private String transmissionId;

    @Column(name = "document_type_id", nullable = false)
    // Intentionally lacking @NotNull annotation.
    private String documentTypeId;

    @Column(name = "peppol_process_id")
    // Intentionally lacking @NotNull annotation.
    private String peppolProcessId;

    @Column(name = "remote_host")
    // Intentionally lacking @NotNull annotation
    private String remoteHost;

    /**
     * Large text column, filled by createErrorMessage with the failure's stack trace.
     */
    @Lob
    @Basic
    @Column(name = "stacktrace")
    // Not null only if message status is error
    private String stacktrace;

    @Column(name = "message_level_response_uuid")
    // Intentionally lacking @NotNull annotation.
    private String messageLevelResponseUuid;

    /**
     * Required content, and every operation on the message cascades to it, so persisting or
     * removing the message persists or removes the content as well.
     */
    @OneToOne(fetch = FetchType.LAZY, optional = false, cascade = CascadeType.ALL)
    @JoinColumns({
            @JoinColumn(name = "message_content_id", nullable = false)
    })
    private MessageContent messageContent;

    /**
     * Optional receipt content, with the same cascading as messageContent.
     */
    @OneToOne(fetch = FetchType.LAZY, optional = true, cascade = CascadeType.ALL)
    @JoinColumns({
            @JoinColumn(name = "receipt_id", nullable = true)
    })
    private MessageContent receipt;


    /**
     * Inverse side of MessageLog.message, so adding to this set alone writes nothing; the link is
     * persisted by the log's message_id. Initialised empty so addDocumentLog can add without a
     * null check.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "message")
    private Set<MessageLog> documentLogs = new HashSet<>();

    // ---------------------------------------------------------------------------------------------------------------

    public Message() {
        // Intentionally left blank
    }

    /**
     * Fills the routing fields and content; status and received keep their defaults of CREATED and
     * the construction time.
     */
    public Message(Account account, MessageDirection direction, String sender, String receiver, String channel,
            String messageUuid, String documentTypeId, MessageContent messageContent) {

        this.account = account;
        this.direction = direction;
        this.sender = sender;
        this.receiver = receiver;
        this.channel = channel;
        this.messageUuid = messageUuid;
        this.documentTypeId = documentTypeId;
        this.messageContent = messageContent;
    }

    /**
     * Builds an ERROR message with a fresh random UUID and the given stack trace, and sender,
     * receiver and document type set to the placeholder. Account, direction, channel and content
     * are left unset for the caller.
     */
    public static Message createErrorMessage(String stacktrace) {
        Message msg = new Message();
        msg.setStacktrace(stacktrace);
        msg.setMessageUuid(UUID.randomUUID().toString());
        msg.setDocumentTypeId(UNKNOWN);
        msg.setReceiver(UNKNOWN);
        msg.setSender(UNKNOWN);
        msg.setStatus(MessageStatus.ERROR);
        msg.setDocumentTypeId(UNKNOWN);
        return msg;
    }

    // ---------------------------------------------------------------------------------------------------------------

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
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

    public String getStacktrace() {
        return stacktrace;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(MessageContent messageContent) {
        this.messageContent = messageContent;
    }

    public MessageContent getReceipt() {
        return receipt;
    }

    public void setReceipt(MessageContent receipt) {
        this.receipt = receipt;
    }

    public Set<MessageLog> getDocumentLogs() {
        return documentLogs;
    }

    public void setDocumentLogs(Set<MessageLog> documentLogs) {
        this.documentLogs = documentLogs;
    }

    /**
     * Adds a log to the in-memory set, after checking that it is non-null and that its message
     * equals this one. A log whose message is null fails with a NullPointerException rather than
     * the IllegalArgumentException.
     */
    public void addDocumentLog(MessageLog log) {
        if (log == null) {
            throw new IllegalArgumentException("log cannot be null");
        }
        if (!log.getMessage().equals(this)) {
            throw new IllegalArgumentException("log must reference this Message");
        }

        documentLogs.add(log);
    }

    public String getMessageLevelResponseUuid() {
        return messageLevelResponseUuid;
    }

    /**
     * Stores the UUID of a message-level response; this is a plain string column, separate from
     * the originalMessage and responses link.
     */
    public void setMessageLevelResponseUuid(String responseMessageUuid) {
        this.messageLevelResponseUuid = responseMessageUuid;
    }

    public Message getOriginalMessage() {
        return originalMessage;
    }

    public void setOriginalMessage(Message originalMessage) {
        this.originalMessage = originalMessage;
    }

    public Set<Message> getResponses() {
        return responses;
    }

    public void setResponses(Set<Message> responses) {
        this.responses = responses;
    }
}
