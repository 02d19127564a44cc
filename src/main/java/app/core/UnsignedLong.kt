/*
 * Wraps a Long whose bits are read as an unsigned 64-bit value; instances come only from of,
 * because the constructor is private. Ordering goes through compareUnsigned and toString prints
 * the unsigned decimal form, while equality and hashing use the raw bits.
 */
package app.core

class UnsignedLong private constructor(private val value: Long) : Comparable<UnsignedLong> {

    override fun compareTo(other: UnsignedLong): Int =
        compareUnsigned(toLong(), other.toLong())

    override fun equals(other: Any?): Boolean =
        isEqual(value, other)

    override fun hashCode(): Int =
        hashOf(value)

    fun toLong(): Long = value

    override fun toString(): String =
        format(value)

    companion object {
        @JvmStatic
        fun of(value: Long): UnsignedLong = UnsignedLong(value)

        @JvmStatic
        fun toLong(value: Long) = value

        @JvmStatic
        fun isEqual(value: Long, other: Any?): Boolean {
            if (other !is UnsignedLong) {
                return false
            }
            return value == other.toLong()
        }

        @JvmStatic
        fun hashOf(value: Long): Int = value.hashCode()

        // Negative raw values print above Long.MAX_VALUE, so -1 prints as 18446744073709551615.
        @JvmStatic
        fun format(value: Long): String = value.toUnsignedString(10)
    }
}
