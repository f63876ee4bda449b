/*
 * Serves an account's inbound messages: a document's bytes or status, a change to its status, and
 * a paged list. Each single-message operation runs in a TxUtil transaction and first asks
 * isNotAuthorized whether the UUID belongs to the caller's account as an IN message. Only then
 * does it load the message through getMessage, which filters by UUID and direction but not by
 * account. A missing message and another account's message both surface as NotFoundException, so
 * callers cannot tell the two apart. getMessage also puts the message UUID into the NemhandelLog
 * MDC, so later log lines in the request carry it.
 */
package dk.zenberia.oxalis.as4.handlers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ListMessageResponse;
import dk.zenberia.oxalis.as4.handlers.dto.MessageModel;
import dk.zenberia.oxalis.as4.handlers.dto.UpdateStatusRequest;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageStatus;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.util.TxUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.NotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetInboxMessagesHandler {
    private static final Logger logger = LoggerFactory.getLogger(GetInboxMessagesHandler.class);

    /**
     * Supplies the EntityManager that is handed to each TxUtil call.
     */
    private final Provider<EntityManager> em;

    /**
     * Every query in this handler is restricted to this direction, so outbound messages are never
     * reachable through it.
     */
    private static final MessageDirection messageDirectionIN = MessageDirection.IN;


    @Inject
    public GetInboxMessagesHandler(Provider<EntityManager> em) {
        this.em = em;
    }

    /**
     * Returns the stored content of an inbound message as an in-memory stream, after writing the
     * access-init and access-done log entries in the same transaction.
     */
    public InputStream getSpecificDocument(String uuid, Account account) {
        return TxUtil.doInTxResult(em, entityManager -> {
            try {
                // This must run before getMessage because that lookup ignores the account; when no
                // matching row exists the single-result query throws NoResultException, which the
                // catch below maps to NotFoundException.
                if (isNotAuthorized(account, uuid, entityManager)) {
                    throw new NotFoundException();
                }
                Message m = getMessage(uuid, entityManager);
                NemhandelLog.createMessageLog(entityManager, m, ErrorCodes.C3_C4_ACCESS_DOCUMENT_INIT);
                NemhandelLog.createMessageLog(entityManager, m, ErrorCodes.C3_C4_ACCESS_DOCUMENT_DONE);
                return new ByteArrayInputStream(m.getMessageContent().getData());
            } catch (NoResultException e) {
                logger.debug("No message with id: {} found", uuid);
                throw new NotFoundException();
            }
        });
    }


    /**
     * Uses the same authorize-then-load sequence as getSpecificDocument but returns only the
     * message metadata, and writes no log entries.
     */
    public MessageModel getDocumentStatus(String uuid, Account account) {
        return TxUtil.doInTxResult(em, entityManager -> {
            try {
                if (isNotAuthorized(account, uuid, entityManager)) {
                    throw new NotFoundException();
                }
                Message m = getMessage(uuid, entityManager);
                return MessageModel.fromMessage(m);
            } catch (NoResultException e) {
                logger.debug("No message with id: {} found", uuid);
                throw new NotFoundException();
            }
        });
    }

    public void updateStatus(String uuid, UpdateStatusRequest request, Account account) {
        // Only RECEIVED and CREATED are accepted, and this is checked before any transaction
        // starts; null or any other status gives BadRequestException.
        final MessageStatus status = request.getMessageStatus();
        if (status == null || !(status.equals(MessageStatus.RECEIVED) || status.equals(MessageStatus.CREATED))) {
            throw new BadRequestException("Not correct status");
        }

        try {
            // If a NoResultException propagates out of doInTx, the outer catch turns it into
            // NotFoundException.
            TxUtil.doInTx(em, entityManager -> {
                if (isNotAuthorized(account, uuid, entityManager)) {
                    logger.warn("User {} tried to access message {} which is not owned by them.", account.getUsername(), uuid);
                    throw new NotFoundException();
                }

                Message msg = entityManager.createQuery("FROM Message m where m.messageUuid = :uuid and m.direction = :direction", Message.class).setParameter("uuid", uuid).setParameter("direction", messageDirectionIN).getSingleResult();
                // The init entry is written before the status changes and the done entry after the
                // merge, and both carry the name of the new status.
                NemhandelLog.createMessageLog(entityManager, msg, ErrorCodes.C3_C4_MARKED_DOCUMENT_RECEIVED_INIT, ErrorCodes.C3_C4_MARKED_DOCUMENT_RECEIVED_INIT.formatErrorMessage(status.name()));

                msg.setStatus(status);
                // Tags the rest of this request's logging with the message UUID.
                NemhandelLog.WithMDC.setMessageUuid(msg.getMessageUuid());
                entityManager.merge(msg);

                NemhandelLog.createMessageLog(entityManager, msg, ErrorCodes.C3_C4_MARKED_DOCUMENT_RECEIVED_DONE, ErrorCodes.C3_C4_MARKED_DOCUMENT_RECEIVED_DONE.formatErrorMessage(status.name()));

            });
        } catch (NoResultException e) {
            logger.error("No message with id: {} found", uuid);
            throw new NotFoundException();
        }

    }



    /**
     * Pages through the account's inbound messages, 20 per page, optionally filtered by status.
     */
    public ListMessageResponse getFullListOfDocuments(Account account, MessageStatus status, int page) {

        final int pageSize = 20;

        logger.debug("Finding all documents for {}", account.getUsername());

        String select = "select m";
        String orderby = " ORDER BY m.received, m.messageUuid ASC";
        // The FROM/WHERE part is kept separate so the count query below reuses exactly the same
        // filter and parameters as the page query.
        StringBuilder sb = new StringBuilder(" FROM Message m where m.account = :account and m.direction = :direction");

        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("direction", messageDirectionIN);

        if (status != null) {
            sb.append(" and m.status = :status");
            params.put("status", status);
        }
        List<MessageModel> msgs = TxUtil.doInTxResult(em, entityManager -> {
            // The offset is (page - 1) * 20, with pages below 1 treated as the first: page 3
            // starts at row 40, and page 0 or 1 starts at row 0. Ordering by received time and
            // then UUID gives a fixed order when timestamps tie.
            TypedQuery<Message> q = entityManager.createQuery(select + sb + orderby, Message.class)
                    .setFirstResult(Math.max(0, page - 1) * pageSize)
                    .setMaxResults(pageSize);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                q.setParameter(entry.getKey(), entry.getValue());
            }
            return q.getResultStream()
                    .map(MessageModel::fromMessage)
                    .collect(Collectors.toList());
        });
        // Counts all matching rows without paging, so the caller can work out the number of pages.
        Long total = TxUtil.doInTxResult(em, entityManager -> {
            TypedQuery<Long> q = entityManager.createQuery("select count(*)" + sb, Long.class);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                q.setParameter(entry.getKey(), entry.getValue());
            }
            return q.getSingleResult();
        });

        // The page is echoed as given, so a request for page 0 reports page 0 although it returned
        // the first page's rows.
        return new ListMessageResponse(msgs, page, pageSize, total);
    }

    /**
     * Loads by UUID and direction only, so callers must check ownership with isNotAuthorized
     * first; throws NoResultException when no row matches.
     */
    private Message getMessage(String uuid, EntityManager entityManager) throws NoResultException {
        Message m = entityManager.createQuery("FROM Message m where m.messageUuid = :uuid and m.direction = :direction", Message.class).setParameter("uuid", uuid).setParameter("direction", messageDirectionIN).getSingleResult();
        NemhandelLog.WithMDC.setMessageUuid(m.getMessageUuid());

        return m;
    }

    /**
     * Selects a constant true for a row matching the UUID, account id and IN direction. With no
     * matching row, getSingleResult throws NoResultException instead of returning false, and the
     * caller's catch turns that case into NotFoundException.
     */
    private boolean isNotAuthorized(Account account, String uuid, EntityManager entityManager) {
        return !entityManager.createQuery("SELECT true FROM Message m WHERE m.messageUuid = :uuid and m.account.id = :account and m.direction = :direction", Boolean.class)
                .setParameter("uuid", uuid)
                .setParameter("account", account.getId())
                .setParameter("direction", messageDirectionIN)
                .getSingleResult();
    }

}
