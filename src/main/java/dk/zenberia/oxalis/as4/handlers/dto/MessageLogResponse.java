/*
 * Wraps the log entries of one message, together with that message's UUID and the UUID of any
 * Message Level Response sent for it, as the messageLogResponse XML root. Callers fill it through
 * a constructor or setters, and nothing here reads the persistence layer.
 */
package dk.zenberia.oxalis.as4.handlers.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(namespace = "http://www.zenberia.dk/oxalis/api", name = "messageLogResponse")
@XmlAccessorType(XmlAccessType.FIELD)
public class MessageLogResponse {

    @XmlElement
    @Schema(description = "Unique identifier of this particular document", example = "cfa510ec-2465-4a41-9289-db1290936785")
    private String messageUuid;

    @XmlElement
    @Schema(description = "Unique identifier of the Message level response created in response to any errors in validation for this particular document", example = "cfa510ec-2465-4a41-9289-db1290936785")
    private String mlrMessageUuid;

    /**
     * Defaults to an empty list, but both list-taking constructors and setEntries store their
     * argument as given, null included.
     */
    @XmlElement
    @Schema(description = "A list of validations")
    private List<MessageLogModel> entries = new ArrayList<>();

    /**
     * Leaves both UUIDs null and the entry list empty.
     */
    public MessageLogResponse() {
    }

    /**
     * Used when only the entries are known; both UUIDs stay null.
     */
    public MessageLogResponse(List<MessageLogModel> entries) {
        this.entries = entries;
    }

    public MessageLogResponse(String messageUuid, String mlrMessageUuid, List<MessageLogModel> entries) {
        this.messageUuid = messageUuid;
        this.mlrMessageUuid = mlrMessageUuid;
        this.entries = entries;
    }

    public List<MessageLogModel> getEntries() {
        return entries;
    }

    public void setEntries(List<MessageLogModel> entries) {
        this.entries = entries;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }

    public String getMlrMessageUuid() {
        return mlrMessageUuid;
    }

    public void setMlrMessageUuid(String mlrMessageUuid) {
        this.mlrMessageUuid = mlrMessageUuid;
    }
}
