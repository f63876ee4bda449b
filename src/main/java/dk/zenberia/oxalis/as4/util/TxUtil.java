/*
 * Static helpers that run work against the EntityManager of a provider inside a transaction;
 * doInTx and doInTxResult both delegate to doInTxThrows, which holds all the transaction handling.
 */
package dk.zenberia.oxalis.as4.util;

import com.google.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

/**
 * Runs work in a transaction of the current entity manager. Work inside an active transaction joins it.
 */
public class TxUtil {

    private TxUtil() {
    }

    public static void doInTx(Provider<EntityManager> em, Consumer<EntityManager> work) {
        TxUtil.<RuntimeException>doInTxThrows(em, work::accept);
    }

    public static <T> T doInTxResult(Provider<EntityManager> em, Function<EntityManager, T> work) {
        AtomicReference<T> result = new AtomicReference<>();
        // The consumer cannot return a value, so the result leaves through an AtomicReference.
        TxUtil.<RuntimeException>doInTxThrows(em, entityManager -> result.set(work.apply(entityManager)));
        return result.get();
    }

    public static <E extends Throwable> void doInTxThrows(Provider<EntityManager> em, ThrowingConsumer<EntityManager, E> work) throws E {
        EntityManager entityManager = em.get();
        EntityTransaction tx = entityManager.getTransaction();
        // Inside an active transaction the work runs without commit or rollback here, leaving both
        // to the code that began it.
        if (tx.isActive()) {
            work.accept(entityManager);
            return;
        }
        tx.begin();
        try {
            work.accept(entityManager);
            tx.commit();
        } finally {
            // After a commit the transaction is no longer active, so this rolls back only when
            // work or commit threw, and that exception still propagates.
            if (tx.isActive()) {
                tx.rollback();
            }
        }
    }
}
