/*
 * Reports whether a throwable's cause chain contains a Hibernate ConstraintViolationException
 * whose constraint name is the message-UUID/direction unique constraint. A null throwable gives
 * false.
 */
package dk.zenberia.oxalis.as4.util;

import org.hibernate.exception.ConstraintViolationException;

public class ExceptionUtil {

    protected ExceptionUtil() {}

    public static boolean findIfCauseIsMessageUUIDConstraint(Throwable throwable) {
        if (throwable == null) return false;

        Throwable rootCause = throwable;

        // The walk stops at a throwable whose cause is itself.
        while (rootCause.getCause() != null && rootCause.getCause() != rootCause) {
            if (rootCause instanceof ConstraintViolationException &&
                    "Message.MessageUuidDirectionUniqueConstraint"
                            .equals(((ConstraintViolationException) rootCause).getConstraintName())) {
                return true;
            }
            rootCause = rootCause.getCause();
        }

        return false;
    }
}
