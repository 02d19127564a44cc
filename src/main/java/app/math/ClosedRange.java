package app.math;

/**
 * Represents a range of values (for example, numbers or comparable elements).
 */
public interface ClosedRange {

    /**
     * Minimum value in the range.
     */
    Comparable getStart();

    /**
     * Maximum value in the range (inclusive).
     */
    Comparable getEndInclusive();
}
