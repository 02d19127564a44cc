/*
 * Stores two float bounds and hands them out boxed through the range interface, treating every
 * range whose start is not at most its end as empty.
 */
package app.math;

/**
 * A closed range between two float values.
 */
final class FloatRange implements ClosedFloatRange {

    private final float start;
    private final float endInclusive;

    /**
     * Creates a range from the specified [start] and [endInclusive] values.
     */
    public FloatRange(final float start, final float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public Float getEndInclusive() {
        return endInclusive;
    }

    @Override
    public Float getStart() {
        return start;
    }

    // Also true when either bound is NaN.
    public boolean isEmpty() {
        return !(start <= endInclusive);
    }

    @Override
    public boolean equals(Object o) {
        boolean r = false;
        if (o instanceof FloatRange) {
            // All empty ranges count as equal whatever their bounds, so 3..1 equals 9..2;
            // otherwise both bounds must match by primitive ==.
            if (this.isEmpty() && ((FloatRange) o).isEmpty()) {
                r = true;
            } else {
                r = start == ((FloatRange) o).start && endInclusive == ((FloatRange) o).endInclusive;
            }
        }
        return r;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, which keeps hashes consistent with the empty rule in
        // equals.
        return isEmpty() ? -1 : 31 * Float.valueOf(start).hashCode() + Float.valueOf(endInclusive).hashCode();
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }
}
