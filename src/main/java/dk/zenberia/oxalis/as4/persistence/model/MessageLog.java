/*
 * JPA entity holding one log entry for a Message: a code, a description, a validation type and
 * line reference, plus the transmission id and message status copied from the message when the
 * entry was made. Entries are built only through the package-private factory, since the setters
 * for message, code, text and timestamp are private. NemhandelLog is the caller in this package.
 * persist and merge save the entry, put the message UUID and, if present, the transmission id into
 * the logging MDC of the current thread, and then write a debug line.
 */
package dk.zenberia.oxalis.as4.persistence.model;

import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessageType;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "Message_Log")
public class MessageLog {
    private static final Logger logger = LoggerFactory.getLogger(MessageLog.class);

    /**
     * Generated by the database on insert, so it stays 0 until the entity has been persisted.
     */
    @Column(name = "id", length = 11, nullable = false)
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumns({
            @JoinColumn(name = "message_id", nullable = false)
    })
    private Message message;

    /**
     * The transmission ID, copied from the message (if available).
     */
    @Column(name = "transmission_id")
    private String transmissionId;

    @Column(name = "code")
    private String code;

    /**
     * Large text column that holds the description built by the factory.
     */
    @Lob
    @Column(name = "text")
    private String description;

    @Column(name = "timestamp", nullable = false)
    private LocalDateTime timestamp;

    /**
     * Status of the message at the moment the entry was made. It does not follow later changes,
     * unlike getDocumentStatus.
     */
    @Column(name = "message_status")
    @Enumerated(EnumType.STRING)
    private MessageStatus messageStatus;

    /**
     * Defaults to INFORMATION; the factory keeps this default when it is passed a null type.
     */
    @Column(name = "type")
    @Enumerated(EnumType.STRING)
    private ValidationMessageType type = ValidationMessageType.INFORMATION;

    @Column(name = "line_reference")
    private String validationLineReference;

    /**
     * Protected so that only JPA and the static factory create instances.
     */
    protected MessageLog() {
    }

    /**
     * Persists this entry and returns it for chaining. The MDC transmission id is set only when
     * non-null, so a value already in the thread's MDC from earlier work stays in place otherwise.
     */
    public MessageLog persist(EntityManager em) {
        em.persist(this);
        NemhandelLog.WithMDC.setMessageUuid(getDocumentUuid());
        if (getTransmissionId() != null) {
            NemhandelLog.WithMDC.setTransmissionId(getTransmissionId());

        }

        logger.debug(NemhandelLog.ENTRY_TEXT, getId(), getDescription());
        return this;
    }

    /**
     * Merge returns a managed copy, so callers must keep the returned object, not this one. The
     * debug line logs the id from that copy.
     */
    public MessageLog merge(EntityManager em) {
        MessageLog merged = em.merge(this);

        NemhandelLog.WithMDC.setMessageUuid(getDocumentUuid());
        if (getTransmissionId() != null) {
            NemhandelLog.WithMDC.setTransmissionId(getTransmissionId());
        }

        logger.debug(NemhandelLog.MERGE_TEXT, merged.getId(), getDescription());
        return merged;
    }

    /**
     * The description prefers text, then code, then an empty string. For example, a null text with
     * code "E1" gives the description "E1". The timestamp is now, and the transmission id and
     * status are copied from msg, so msg must be non-null. Nothing is persisted here.
     */
    static MessageLog createMessageLog(Message msg, String code, ValidationMessageType type, String validationLineReference, String text) {
        String desc = "";
        if (text != null) {
            desc = text;
        } else if (code != null) {
            desc = code;
        }

        MessageLog msgLog = new MessageLog();
        msgLog.setTimestamp(LocalDateTime.now());
        msgLog.setMessage(msg);
        msgLog.setCode(code);
        msgLog.setTransmissionId(msg.getTransmissionId());
        msgLog.setMessageStatus(msg.getStatus());
        msgLog.setDescription(desc);

        if (type != null) {
            msgLog.setType(type);
        }
        msgLog.setValidationLineReference(validationLineReference);

        logger.debug(NemhandelLog.EVENT_TEXT, msgLog.getDescription());
        return msgLog;
    }

    /**
     * Shortcut with no validation type and no line reference, so the type stays INFORMATION.
     */
    static MessageLog createMessageLog(Message msg, String code, String text) {
        return createMessageLog(msg, code, null, null, text);
    }


    public long getId() {
        return id;
    }

    protected void setId(long id) {
        this.id = id;
    }

    public Message getMessage() {
        return message;
    }

    private void setMessage(Message message) {
        this.message = message;
    }

    public String getTransmissionId() {
        return transmissionId;
    }

    private void setTransmissionId(String transmissionId) {
        this.transmissionId = transmissionId;
    }

    public String getCode() {
        return code;
    }

    private void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    private void setTimestamp(LocalDateTime timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This getter and the three derived getters below read through the linked message and return
     * null when no message is set.
     */
    public Account getAccount() {
        if (message == null) {
            return null;
        }

        return message.getAccount();
    }

    public String getDocumentUuid() {
        if (message == null) {
            return null;
        }

        return message.getMessageUuid();
    }

    public MessageDirection getDirection() {
        if (message == null) {
            return null;
        }

        return message.getDirection();
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public MessageStatus getDocumentStatus() {
        if (message == null) {
            return null;
        }

        return message.getStatus();
    }

    public ValidationMessageType getType() {
        return type;
    }

    public void setType(ValidationMessageType type) {
        this.type = type;
    }

    public String getValidationLineReference() {
        return validationLineReference;
    }

    public void setValidationLineReference(String validationLineReference) {
        this.validationLineReference = validationLineReference;
    }

}
