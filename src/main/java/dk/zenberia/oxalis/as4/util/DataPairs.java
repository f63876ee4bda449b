/*
 * Small functional helpers. DataPairs wraps a supplied Iterable and can map it into a new
 * list-backed DataPairs. Tuple2 and Tuple3 hold two or three values, and Fun.unpack turns a two-
 * or three-argument function into one that takes a tuple, so tuples can be fed straight into map.
 */
package dk.zenberia.oxalis.as4.util;

import java.util.Arrays;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public interface DataPairs<T> {

    Iterable<T> apply();

    /**
     * Every apply call returns the same iterable reference that was passed in.
     */
    static <E> DataPairs<E> from(Iterable<E> iterable) {
        return () -> iterable;
    }

    /**
     * The result is lazy: each apply on it walks the source sequentially and collects a fresh
     * list, so the mapping function runs again on every call.
     */
    default <E> DataPairs<E> map(Function<? super T, E> opperant) {
        return () -> StreamSupport.stream(this.apply().spliterator(), false)
                .map(opperant)
                .collect(Collectors.toList());
    }

    interface Fun {

        /**
         * The tuple's fields are passed in declaration order, t1 then t2 (then t3 for the
         * three-argument form).
         */
        public static <T1, T2, R> Function<Tuple2<T1, T2>, R> unpack(
                Fun2<T1, T2, R> method) {
            return t -> method.apply(t.t1, t.t2);
        }

        public static <T1, T2, T3, R> Function<Tuple3<T1, T2, T3>, R> unpack(
                Fun3<T1, T2, T3, R> method) {
            return t -> method.apply(t.t1, t.t2, t.t3);
        }

        @FunctionalInterface
        interface Fun2<T1, T2, R> {
            R apply(T1 t1, T2 t2);
        }

        @FunctionalInterface
        interface Fun3<T1, T2, T3, R> {
            R apply(T1 t1, T2 t2, T3 t3);
        }

    }

    static <T1, T2> Tuple2<T1, T2> tuple(T1 t1, T2 t2) {
        return new Tuple2<>(t1, t2);
    }

    static <T1, T2, T3> Tuple3<T1, T2, T3> tuple(T1 t1, T2 t2, T3 t3) {
        return new Tuple3<>(t1, t2, t3);
    }


    abstract class Tuple {
        /**
         * Output is the class name, then the simple type names of the values in angle brackets,
         * then their toString values in double braces. For example, a Tuple2 of 1 and "a" gives
         * "class ...DataPairs$Tuple2<Integer,String> {{1,a}}". A null value throws
         * NullPointerException.
         */
        final String returnTubleAsString(Object... variables) {
            return this.getClass().toString() + "<" + Arrays.stream(variables).map(t -> t.getClass().getSimpleName()).collect(Collectors.joining(",")) + "> {{" + Arrays.stream(variables).map(Object::toString).collect(Collectors.joining(",")) + "}}";
        }

        public abstract String toString();
    }

    final class Tuple2<T1, T2> extends Tuple {
        public final T1 t1;
        public final T2 t2;

        public Tuple2(T1 t1, T2 t2) {
            this.t1 = t1;
            this.t2 = t2;
        }

        @Override
        public String toString() {
            return returnTubleAsString(t1, t2);
        }
    }

    final class Tuple3<T1, T2, T3> extends Tuple {
        public final T1 t1;
        public final T2 t2;
        public final T3 t3;

        public Tuple3(T1 t1, T2 t2, T3 t3) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
        }

        @Override
        public String toString() {
            return returnTubleAsString(t1, t2, t3);
        }
    }


}
