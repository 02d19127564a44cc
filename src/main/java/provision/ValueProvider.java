package provision;

/**
 * Supplies a value on each call to {@link #get()}; the providers in app.perf.di implement it.
 */
public interface ValueProvider<T> {
    T get();
}
