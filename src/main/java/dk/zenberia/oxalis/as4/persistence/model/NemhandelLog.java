/*
 * Static entry point for creating MessageLog entries and for managing the logging MDC. Overloads
 * that take an EntityManager build the entry through MessageLog's factory and persist it, which
 * also sets MDC values. Overloads that take none return an unsaved entry for the caller to store.
 * ErrorCodes overloads reduce to the code string, and when no text is given they use the code's
 * formatted message. WithMDC tracks which MDC keys were set so cleanMDC can remove them.
 */
package dk.zenberia.oxalis.as4.persistence.model;

import dk.zenberia.oxalis.as4.error.ErrorCodes;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessage;
import dk.zenberia.oxalis.as4.handlers.dto.ValidationMessageType;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManager;

import org.slf4j.MDC;

public class NemhandelLog {
    /**
     * Debug message formats used by MessageLog; each {} is filled by SLF4J with the description or
     * the id and description.
     */
    static final String EVENT_TEXT = "DocumentLog event recorded with text: \"{}\"";
    static final String ENTRY_TEXT = "Entry inserted into DocumentLog with id = [{}], and text: \"{}\"";
    static final String MERGE_TEXT = "Entry updated in DocumentLog with id = [{}], and text \"{}\"";


    private NemhandelLog() {

    }


    /**
     * Core persisting overload; every EntityManager overload here ends up in this one.
     */
    public static MessageLog createMessageLog(EntityManager em, Message message, String errorCode, ValidationMessageType type, String lineReference, String text) {
        MessageLog msgLog = MessageLog.createMessageLog(message, errorCode, type, lineReference, text);

        return msgLog.persist(em);
    }

    public static MessageLog createMessageLog(EntityManager em, Message message, String errorCode, ValidationMessageType type, String lineReference) {
        return createMessageLog(em, message, errorCode, type, lineReference, null);
    }

    public static MessageLog createMessageLog(EntityManager em, Message message, String errorCode, String text) {
        return createMessageLog(em, message, errorCode, null, null, text);
    }

    public static MessageLog createMessageLog(EntityManager em, Message message, ErrorCodes errorCode, String text) {
        return createMessageLog(em, message, errorCode, null, null, text);
    }

    public static MessageLog createMessageLog(EntityManager em, Message message, ErrorCodes errorCode, ValidationMessageType type, String lineReference, String text) {
        return createMessageLog(em, message, errorCode.getErrorCode(), type, lineReference, text);
    }

    public static MessageLog createMessageLog(EntityManager em, Message message, ErrorCodes errorCode, ValidationMessageType type, String lineReference) {
        return createMessageLog(em, message, errorCode.getErrorCode(), type, lineReference, null);
    }

    /**
     * Copies code, type, line reference and message text from the validation message, then
     * persists.
     */
    public static MessageLog createMessageLog(EntityManager em, Message message, ValidationMessage validationMessage) {
        return createMessageLog(em, message, validationMessage.getCode(), validationMessage.getValidationMessageType(), validationMessage.getLineReference(), validationMessage.getMessage());
    }


    /**
     * Same mapping as the persisting version above but returns the entry unsaved.
     */
    public static MessageLog createMessageLog(Message msg, ValidationMessage validationMessage) {
        return MessageLog.createMessageLog(msg, validationMessage.getCode(), validationMessage.getValidationMessageType(), validationMessage.getLineReference(), validationMessage.getMessage());
    }

    public static MessageLog createMessageLog(Message msg, ErrorCodes errorCodes) {
        return createMessageLog(msg, errorCodes, errorCodes.formatErrorMessage());

    }


    public static MessageLog createMessageLog(Message msg, ErrorCodes errorCodes, String text) {
        return MessageLog.createMessageLog(msg, errorCodes.getErrorCode(), text);
    }


    /**
     * Chooses which error code to record based on the isC2 flag; the entry is not persisted.
     */
    public static MessageLog createMessageLogOr(boolean isC2, Message msg, ErrorCodes c2Er, ErrorCodes c3Er) {
        if (isC2) {
            return createMessageLog(msg, c2Er);
        } else {
            return createMessageLog(msg, c3Er);
        }
    }


    /**
     * Persists an entry with the code's formatted message as text and discards the result.
     */
    public static void createMessageLog(EntityManager entityManager, Message m, ErrorCodes errorCodes) {
        createMessageLog(entityManager, m, errorCodes, errorCodes.formatErrorMessage());
    }


    /**
     * The SLF4J MDC is thread-bound, but MDC_KEYS is one static set shared by all threads and
     * never shrinks. cleanMDC therefore removes, from the current thread only, every key that any
     * thread has registered.
     */
    public static class WithMDC {
        private static final String UUID_KEY = "messageUuid";
        private static final String TRANS_KEY = "transmissionId";

        /**
         * Concurrent set, because several threads can register keys at the same time.
         */
        private static final Set<String> MDC_KEYS = ConcurrentHashMap.newKeySet();

        public static void setMessageUuid(String messageUuid) {
            MDC_KEYS.add(UUID_KEY);
            MDC.put(UUID_KEY, messageUuid);
        }

        public static void setCustomMDC(String key, String value) {
            MDC_KEYS.add(key);
            MDC.put(key, value);
        }

        public static void setTransmissionId(String transmissionId) {
            MDC_KEYS.add(TRANS_KEY);
            MDC.put(TRANS_KEY, transmissionId);
        }

        private WithMDC() {
        }

        /**
         * Call at the end of a unit of work on the same thread that set the values; keys with no
         * value on this thread are skipped.
         */
        public static void cleanMDC() {
            for (String x : MDC_KEYS) {
                if (MDC.get(x) != null) {
                    MDC.remove(x);
                }
            }
        }
    }
}
