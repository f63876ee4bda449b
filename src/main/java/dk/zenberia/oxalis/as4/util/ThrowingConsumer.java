/*
 * Consumer-style callback whose accept may throw a checked exception of type E.
 */
package dk.zenberia.oxalis.as4.util;

@FunctionalInterface
public interface ThrowingConsumer<T, E extends Throwable> {
    void accept(T t) throws E;
}
