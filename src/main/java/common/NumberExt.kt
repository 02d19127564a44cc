package common

import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * The value rounded to the given number of decimal places, e.g. 1.23456.roundTo(3) gives 1.235.
 */
fun Number.roundTo(decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    return (toDouble() * factor).roundToLong() / factor
}

/**
 * A player position or duration in milliseconds as whole seconds (rounded down).
 */
fun Long.toSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)
