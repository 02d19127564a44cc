package checks;

/**
 * Null checks for values that a provider hands out.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * @return reference itself, when it is not null
     * @throws NullPointerException when reference is null
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable provider");
        }
        return reference;
    }
}
