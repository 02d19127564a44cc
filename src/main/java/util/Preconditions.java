/*
 * Collects small argument checks and a shared equality predicate. The check methods return their
 * input when it is above zero so they can wrap an argument inline, and otherwise throw
 * IllegalArgumentException with the name and value.
 */
package util;

import io.reactivex.rxjava3.functions.BiPredicate;

import java.util.Objects;

public abstract class Preconditions {
    /**
     * A single shared instance; Objects.equals treats two nulls as equal and a null and a non-null
     * as unequal.
     */
    static final BiPredicate EQUALITY = new ObjectEquality();

    public static BiPredicate getEquality() {
        return Preconditions.EQUALITY;
    }

    public static int checkPositive(int x, String name) {
        // Zero is rejected as well as negatives; for example checkPositive(0, "count") throws with
        // "count > 0 required but it was 0".
        if (x <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + x);
        }
        return x;
    }

    public static long checkPositiveLong(long x, String name) {
        if (x <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + x);
        }
        return x;
    }

    static final class ObjectEquality
    implements BiPredicate {
        @Override
        public boolean test(Object a, Object b) {
            return Objects.equals(a, b);
        }
    }
}
