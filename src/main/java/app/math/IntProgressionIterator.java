package app.math;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 */
public final class IntProgressionIterator extends IntIterator {

    private final int finalElement;
    private boolean nextExists;
    private int nextValue;
    private final int step;

    /**
     * Creates an iterator returning the values from [first] to [last] inclusive,
     * advancing by [step].
     */
    public IntProgressionIterator(final int first, final int last, final int step) {
        this.step = step;
        this.finalElement = last;

        // An empty progression starts with no next element, for example first 5, last 1, step 1.
        this.nextExists = this.step > 0 ? first <= last : first >= last;
        this.nextValue = this.nextExists ? first : this.finalElement;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        // Stopping needs an exact match with finalElement, so last must be a whole number of steps
        // from first.
        if (value == this.finalElement) {
            if (!this.nextExists) {
                throw new NoSuchElementException();
            }
            this.nextExists = false;
        } else {
            this.nextValue += this.step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.nextExists;
    }

}
