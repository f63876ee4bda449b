package dk.zenberia.oxalis.as4.persistence.service;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import dk.zenberia.oxalis.as4.persistence.model.Account;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

@Singleton
public class AccountService {

    private final Provider<EntityManagerFactory> entityManagerFactory;

    @Inject
    public AccountService(Provider<EntityManagerFactory> entityManagerFactory) {
        this.entityManagerFactory = entityManagerFactory;
    }

    /**
     * Looks the account up in an entity manager of its own, as authentication runs before the unit of work of a
     * request begins.
     *
     * @return the account, or null when there is none with that username
     */
    public Account findByUsername(String username) {
        EntityManager em = entityManagerFactory.get().createEntityManager();
        try {
            return em.createQuery("FROM Account a WHERE a.username = :username", Account.class)
                    .setParameter("username", username)
                    .getResultStream()
                    .findFirst()
                    .orElse(null);
        } finally {
            em.close();
        }
    }
}
