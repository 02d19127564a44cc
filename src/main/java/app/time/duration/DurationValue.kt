/*
 * Builds Duration values from a raw Long that holds the magnitude shifted left one bit. Int and
 * Long inputs are stored in nanoseconds while they fit, and fall back to milliseconds once they
 * don't.
 */
package app.time.duration

import kotlin.time.DurationUnit

// The lowest bit of the raw value marks the unit: 0 for nanoseconds, 1 for milliseconds.
internal fun durationOf(normalValue: Long, unitDiscriminator: Int): Duration =
    Duration((normalValue shl 1) + unitDiscriminator)

private fun durationOfNanos(normalNanos: Long): Duration = Duration(normalNanos shl 1)

internal fun durationOfMillis(normalMillis: Long): Duration = Duration((normalMillis shl 1) + 1)

internal fun millisToNanos(millis: Long): Long = millis * 1_000_000

fun Int.toDuration(unit: DurationUnit): Duration {
    return when {
        unit <= DurationUnit.SECONDS -> { // the conversion can't overflow
            val nanos = convertDurationUnitOverflow(this.toLong(), unit, DurationUnit.NANOSECONDS)
            durationOfNanos(nanos)
        }
        else -> toLong().toDurationLong(unit)
    }
}

/**
 * For example, with SECONDS the limit is 4_611_686_018 seconds, so 5_000_000_000 seconds takes the
 * millisecond branch.
 */
fun Long.toDurationLong(unit: DurationUnit): Duration {
    // largest magnitude that is still stored in nanoseconds
    val maxNsInUnit = convertDurationUnitOverflow(4_611_686_018_426_999_999L, DurationUnit.NANOSECONDS, unit)
    return when (this) {
        in -maxNsInUnit..maxNsInUnit -> {
            val nanos = convertDurationUnitOverflow(this, unit, DurationUnit.NANOSECONDS)
            durationOfNanos(nanos)
        }
        else -> {
            // 5_000_000_000 seconds becomes 5_000_000_000_000 ms, stored as that number doubled
            // plus 1. The clamp bound is half of Long.MAX_VALUE, rounded down, so shifting left
            // and adding 1 cannot overflow.
            val valueInMs = convertDurationUnit(this, unit, DurationUnit.MILLISECONDS)
            durationOfMillis(valueInMs.coerceIn(-4_611_686_018_427_387_903L, 4_611_686_018_427_387_903L))
        }
    }
}
