package app.common

/**
 * A flag as the web API's query takes it: 1 for on, 0 for off.
 */
object AbTestParam {
    fun toParam(value: Boolean): Int = if (value) 1 else 0
}
