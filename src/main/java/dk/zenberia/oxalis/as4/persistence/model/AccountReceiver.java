/*
 * JPA entity linking a participant identifier to the Account that receives for it, stored one row
 * per participant in Account_Receiver.
 */
package dk.zenberia.oxalis.as4.persistence.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "Account_Receiver")
public class AccountReceiver extends AbstractEntity {

    /**
     * Mandatory lazy link to the owning account; loading a receiver does not fetch the account
     * until it is accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumns({
            @JoinColumn(name = "account_id", nullable = false)
    })
    private Account account;

    /**
     * The unique constraint means a participant id can belong to at most one account, so saving a
     * second receiver with the same id fails at the database.
     */
    @Column(name = "participant_id", nullable = false, unique = true)
    private String participantId;

    /**
     * No-argument constructor kept for the JPA provider, which instantiates the entity before
     * filling its fields.
     */
    protected AccountReceiver() {
        // Intentionally left blank
    }

    public AccountReceiver(Account account, String participantId) {
        this.account = account;
        this.participantId = participantId;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }
}
