package connection

/**
 * Told the value of the connection a retry was asked for.
 */
interface ConnectionListener {
    fun onChanged(newValue: Any?)
}
