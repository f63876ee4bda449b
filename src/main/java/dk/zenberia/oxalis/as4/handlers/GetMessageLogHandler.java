/*
 * Returns the log entries recorded for one of an account's messages in a given direction, plus the
 * UUID of its message-level response when the message is inbound. The queries use the
 * EntityManager from the provider directly rather than a TxUtil transaction. An empty log list is
 * reported as OutboundException, so a message that does not exist and one owned by another account
 * get the same error.
 */
package dk.zenberia.oxalis.as4.handlers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.MessageLogModel;
import dk.zenberia.oxalis.as4.handlers.dto.MessageLogResponse;
import dk.zenberia.oxalis.as4.persistence.model.Account;
import dk.zenberia.oxalis.as4.persistence.model.Message;
import dk.zenberia.oxalis.as4.persistence.model.MessageDirection;
import dk.zenberia.oxalis.as4.persistence.model.MessageLog;
import dk.zenberia.oxalis.as4.persistence.model.NemhandelLog;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

public class GetMessageLogHandler {

    private final Provider<EntityManager> em;

    @Inject
    public GetMessageLogHandler(Provider<EntityManager> em) {
        this.em = em;
    }

    public MessageLogResponse handle(Account account, String messageUUID, MessageDirection messageDirection) throws OutboundException {

        List<MessageLog> messageLogList = getMessageLog(messageUUID, account, messageDirection, em.get());
        if (messageLogList.isEmpty()) {
            throw new OutboundException(messageUUID, ErrorCodes.OUTBOUND_EXCEPTION.getErrorCode(), "There exist no message log for " + messageUUID);
        }

        List<MessageLogModel> modelList = messageLogList.stream().map(MessageLogModel::fromMessageLog).collect(Collectors.toList());

        // The response UUID is looked up only for IN; for OUT the result carries null.
        return new MessageLogResponse(messageUUID, messageDirection == MessageDirection.IN ? getMlrMessageUuid(messageUUID, account, messageDirection, em.get()) : null, modelList);
    }

    private List<MessageLog> getMessageLog(String messageUUID, Account account, MessageDirection messageDirection, EntityManager entityManager) {
        List<MessageLog> ml = entityManager
                .createQuery("from MessageLog ml where ml.message.account = :account and ml.message.direction = :direction and ml.message.messageUuid = :messageUUID", MessageLog.class)
                .setParameter("account", account)
                .setParameter("direction", messageDirection)
                .setParameter("messageUUID", messageUUID)
                .getResultList();

        // The MDC UUID is set only when entries were found, so an empty lookup leaves the MDC
        // untouched.
        if (!ml.isEmpty()) {
            NemhandelLog.WithMDC.setMessageUuid(messageUUID);
        }
        return ml;
    }

    /**
     * Returns null both when the message does not exist and when it has no message-level response
     * UUID, because the query requires that field to be non-null and NoResultException is caught.
     */
    private String getMlrMessageUuid(String messageUUID, Account account, MessageDirection messageDirection, EntityManager entityManager) {
        try {
            Message m = entityManager.createQuery("from Message m where m.account = :account and m.direction = :direction and m.messageUuid = :messageUUID and m.messageLevelResponseUuid is not null", Message.class)
                    .setParameter("account", account)
                    .setParameter("direction", messageDirection)
                    .setParameter("messageUUID", messageUUID)
                    .getSingleResult();
            return m != null ? m.getMessageLevelResponseUuid() : null;
        } catch (NoResultException e) {
            return null;
        }
    }

}
