/*
 * Creates test accounts with native SQL in one transaction each, then reads each one back through
 * AccountService. It also stores batches of messages for an account through JPA. Both methods need
 * the injector from TestAccessPoint.start, because they take the EntityManagerFactory from it.
 * Every account gets a random unique username and the shared password PASSWORD.
 */
package dk.zenberia.oxalis.as4;

import com.google.inject.Injector;

import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageContent;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;
import dk.zenberia.oxalis.as4.persistence.service.AccountService;
import dk.zenberia.oxalis.as4.util.PasswordHasher;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Accounts for tests, added to the database the way the README tells an operator to: a row in Account with a
 * PasswordHasher hash, and a row in Account_Receiver for each participant id it receives for; and messages of an
 * account, stored directly.
 */
public final class TestAccounts {

    /**
     * Every created account gets this password; the three-argument TestAccessPoint.call sends it.
     */
    public static final String PASSWORD = "secret";

    private TestAccounts() {
    }

    public static Account create(Injector injector, String... participantIds) {
        // Registers the BC provider once per JVM, before the password is hashed.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        PasswordHasher hasher = new PasswordHasher();
        hasher.setIterations(1000);
        // A random suffix keeps accounts from different tests apart in the shared database.
        String username = "user-" + UUID.randomUUID();
        EntityManager em = injector.getInstance(EntityManagerFactory.class).createEntityManager();
        try {
            em.getTransaction().begin();
            // The id is left to the database; the row is found again by username in the next
            // statement.
            em.createNativeQuery("INSERT INTO Account (username, password, country_code) VALUES (?, ?, 'DK')")
                    .setParameter(1, username).setParameter(2, hasher.hashPassword(PASSWORD)).executeUpdate();
            for (String participantId : participantIds) {
                // INSERT … SELECT reads the new account's id inside the same transaction, so no
                // generated key has to be fetched. With no participant ids, no receiver rows are
                // written.
                em.createNativeQuery("INSERT INTO Account_Receiver (account_id, participant_id) SELECT id, ? FROM Account WHERE username = ?")
                        .setParameter(1, participantId).setParameter(2, username).executeUpdate();
            }
            // Commits before the lookup below, which does not use this EntityManager and so could
            // not see uncommitted rows.
            em.getTransaction().commit();
        } finally {
            // Closed even when a statement fails; a transaction that is not committed leaves no
            // rows.
            em.close();
        }
        return injector.getInstance(AccountService.class).findByUsername(username);
    }

    /** Stores messages of the account, the first RECEIVED, the others PROCESSING; returns their uuids. */
    public static List<String> messages(Injector injector, Account account, MessageDirection direction, int count) {
        EntityManager em = injector.getInstance(EntityManagerFactory.class).createEntityManager();
        try {
            em.getTransaction().begin();
            List<String> uuids = new ArrayList<>();
            // A count of 0 persists nothing and returns an empty list.
            for (int i = 0; i < count; i++) {
                // Sender, receiver and document type are fixed, and each message gets a fresh
                // uuid. The content carries its index, so message 3 holds "<x>3</x>".
                Message message = new Message(account, direction, "iso6523-actorid-upis::0088:1", "iso6523-actorid-upis::0088:2",
                        "api", TestDocuments.uuid(), "busdox-docid-qns::x", new MessageContent(("<x>" + i + "</x>").getBytes(StandardCharsets.UTF_8)));
                // With count 21, this gives one RECEIVED message and twenty PROCESSING ones.
                message.setStatus(i == 0 ? MessageStatus.RECEIVED : MessageStatus.PROCESSING);
                em.persist(message);
                // The uuids are in insertion order, and tests index into this list by that order.
                uuids.add(message.getMessageUuid());
            }
            em.getTransaction().commit();
            return uuids;
        } finally {
            em.close();
        }
    }
}
