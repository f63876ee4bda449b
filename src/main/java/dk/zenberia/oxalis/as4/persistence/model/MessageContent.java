/*
 * JPA entity storing one byte array in the non-null large-object column data of table
 * Message_Content; JPA uses the protected no-argument constructor, application code the one taking
 * the bytes.
 */
package dk.zenberia.oxalis.as4.persistence.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "Message_Content")
public class MessageContent extends AbstractEntity {

    @Lob
    @Column(name = "data", nullable = false)
    private byte[] data;

    protected MessageContent() {
        // Intentionally left blank
    }

    public MessageContent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
