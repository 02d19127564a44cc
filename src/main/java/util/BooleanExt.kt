package util

/**
 * 1 for true and 0 for false, as the web API's flags are sent.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0
