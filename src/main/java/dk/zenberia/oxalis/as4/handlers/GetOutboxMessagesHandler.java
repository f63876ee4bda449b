/*
 * Serves an account's outbound messages: a paged list, a single message together with every
 * message that references it as its original, its status, and its stored content. The status and
 * content lookups run in TxUtil transactions and check ownership with isNotAuthorized before
 * getMessage, which filters only by UUID and direction. The list and response queries call the
 * EntityManager directly and put the account filter in the query itself. A missing message and
 * another account's message are both reported as NotFoundException.
 */
package dk.zenberia.oxalis.as4.handlers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.handlers.dto.ListMessageResponse;
import dk.zenberia.oxalis.as4.handlers.dto.MessageAndResponses;
import dk.zenberia.oxalis.as4.handlers.dto.MessageModel;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;
import dk.zenberia.oxalis.as4.util.TxUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.ws.rs.NotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetOutboxMessagesHandler {
    private static final Logger logger = LoggerFactory.getLogger(GetOutboxMessagesHandler.class);


    private final Provider<EntityManager> em;

    @Inject
    public GetOutboxMessagesHandler(Provider<EntityManager> em) {
        this.em = em;
    }

    /**
     * Pages through outbound messages in id order, 20 per page.
     */
    public ListMessageResponse handle(Account account, int page) {

        // Pages below 1 are clamped to 1, and the clamped value is what the response reports; page
        // 2 reads rows 20 to 39.
        if (page <= 0)
            page = 1;

        int pageSize = 20;

        List<Message> messages = em.get().createQuery("from Message where account = :account and direction = :direction order by id", Message.class)
                .setParameter("account", account)
                .setParameter("direction", MessageDirection.OUT)
                .setFirstResult((page-1)*pageSize)
                .setMaxResults(pageSize)
                .getResultList();

        List<MessageModel> dtos = messages.stream().map(m -> toDto(m)).collect(Collectors.toList());

        // The count uses the same account and direction filter without paging, so it is the total
        // across all pages.
        Long total = em.get().createQuery("select count(*) from Message where account = :account and direction = :direction", Long.class)
                .setParameter("account", account)
                .setParameter("direction", MessageDirection.OUT)
                .getSingleResult();

        return new ListMessageResponse(dtos, page, pageSize, total);
    }

    /**
     * Builds the list entry by copying only the metadata fields set below.
     */
    private MessageModel toDto(Message m) {
        MessageModel model = new MessageModel();
        model.setChannel(m.getChannel());
        model.setDelivered(m.getDelivered());
        model.setDirection(m.getDirection());
        model.setMessageUuid(m.getMessageUuid());
        model.setReceived(m.getReceived());
        model.setReceiver(m.getReceiver());
        model.setStatus(m.getStatus());
        model.setSender(m.getSender());
        model.setRemoteHost(m.getRemoteHost());
        model.setDocumentTypeId(m.getDocumentTypeId());
        model.setPeppolProcessId(m.getPeppolProcessId());
        model.setTransmissionId(m.getTransmissionId());

        return model;
    }

    /**
     * Looks up the outbound message by direction, UUID and account, so a UUID owned by another
     * account gives NotFoundException.
     */
    public MessageAndResponses getMessageAndAllResponses(Account account, String uuid) {

        Message m;

        try {
            m = em.get().createQuery("FROM Message m WHERE m.direction = :direction AND m.messageUuid = :uuid AND m.account = :account", Message.class)
                    .setParameter("direction", MessageDirection.OUT)
                    .setParameter("account", account)
                    .setParameter("uuid", uuid)
                    .getSingleResult();

        } catch (NoResultException e) {
            throw new NotFoundException();
        }

        MessageAndResponses result = new MessageAndResponses();

        result.setOriginalDocument(MessageModel.fromMessage(m));

        // Responses are every message of the same account whose originalMessage is this one, in
        // any direction, ordered by received time with id breaking ties.
        List<MessageModel> responses = em.get()
                .createQuery("FROM Message r WHERE r.originalMessage = :original AND r.account = :account order by r.received, r.id", Message.class)
                .setParameter("account", account)
                .setParameter("original", m)
                .getResultStream()
                .map(MessageModel::fromMessage)
                .collect(Collectors.toList());
        result.setResponses(responses);

        return result;
    }


    /**
     * Follows the same check-then-load sequence as the inbound status lookup, limited to OUT
     * messages.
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

    /**
     * With no matching row, getSingleResult throws NoResultException instead of returning false,
     * and the caller's catch maps that to NotFoundException.
     */
    private boolean isNotAuthorized(Account account, String uuid, EntityManager entityManager) {
        return !entityManager.createQuery("SELECT true FROM Message m WHERE m.messageUuid = :uuid and m.account.id = :account and m.direction = :direction", Boolean.class)
                .setParameter("uuid", uuid)
                .setParameter("account", account.getId())
                .setParameter("direction", MessageDirection.OUT)
                .getSingleResult();
    }

    /**
     * Ownership is not part of this query, so it depends on isNotAuthorized having run first.
     */
    private Message getMessage(String uuid, EntityManager entityManager) throws NoResultException {
        Message m = entityManager.createQuery("FROM Message m where m.messageUuid = :uuid and m.direction = :direction", Message.class).setParameter("uuid", uuid).setParameter("direction", MessageDirection.OUT).getSingleResult();
        NemhandelLog.WithMDC.setMessageUuid(m.getMessageUuid());
        return m;
    }


    /**
     * Returns the stored bytes of an outbound message as an in-memory stream, without writing any
     * access log entries.
     */
    public InputStream getMessageContent(String uuid, Account account) {
        return TxUtil.doInTxResult(em, entityManager -> {
            try {
                if (isNotAuthorized(account, uuid, entityManager)) {
                    throw new NotFoundException();
                }
                Message m = getMessage(uuid, entityManager);
                return new ByteArrayInputStream(m.getMessageContent().getData());
            } catch (NoResultException e) {
                logger.debug("No message with id: {} found in outbox", uuid);
                throw new NotFoundException();
            }
        });
    }

}
