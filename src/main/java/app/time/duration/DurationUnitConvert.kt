/*
 * Converts a Long count from sourceUnit to targetUnit through their timeUnit values, and both
 * functions run the same conversion.
 */
package app.time.duration

import kotlin.time.DurationUnit

internal fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

internal fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
