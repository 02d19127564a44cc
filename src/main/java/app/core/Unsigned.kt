/*
 * Helpers that read a Long's 64 bits as an unsigned value: conversion to Double, formatting in any
 * radix, and ordering.
 */
package app.core

fun toDouble(value: Long): Double =
    (value ushr 11).toDouble() * 2048 + (value and 2047L)

fun Long.toUnsignedString(radix: Int): String {
    if (this >= 0L) {
        return this.toString(radix)
    }
    // Divide the value shifted right by one so the quotient stays non-negative
    val divisor = radix.toLong()
    var quotient = ((this ushr 1) / divisor) shl 1
    var remainder = this - quotient * divisor
    // Doubling the halved quotient can undershoot by one, so the remainder may reach twice the
    // divisor and one correction is enough.
    if (remainder >= divisor) {
        remainder -= divisor
        quotient += 1L
    }
    return quotient.toString(radix) + remainder.toString(radix)
}

/**
 * Flipping the sign bit maps unsigned order onto signed order.
 */
fun compareUnsigned(value1: Long, value2: Long): Int =
    (value1 xor Long.MIN_VALUE).compareTo(value2 xor Long.MIN_VALUE)
