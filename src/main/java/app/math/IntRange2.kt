/*
 * Closed Int range whose bounds are the inherited first and last; any range with first above last
 * is empty, and all empty ranges are equal.
 */
package app.math

/**
 * A range of values of type `Int`.
 */
class IntRange2(start: Int, endInclusive: Int) : IntProgression2(start, endInclusive, 1), ClosedRange2<Int> {
    companion object {
        /**
         * 1 above 0 makes this shared range empty.
         */
        private val EMPTY = IntRange2(1, 0)
        val empty: IntRange2
            get() = EMPTY
    }

    override val start: Int
        get() {
            return first
        }

    override val endInclusive: Int
        get() {
            return last
        }

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is IntRange2 &&
            ((this.isEmpty() && other.isEmpty()) || (first == other.first && last == other.last))

    /**
     * Empty ranges share -1 to match equals; 2..5 hashes to 67.
     */
    override fun hashCode(): Int =
        if (isEmpty()) {
            -1
        } else {
            31 * first + last
        }

    override fun toString(): String = "$first..$last"
}
