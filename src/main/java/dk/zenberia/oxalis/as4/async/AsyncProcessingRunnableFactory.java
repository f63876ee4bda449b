/*
 * Turns a message UUID into a Runnable that processes that message.
 */
package dk.zenberia.oxalis.as4.async;

public interface AsyncProcessingRunnableFactory {
    Runnable createRunnable(String messageUuid);
}
