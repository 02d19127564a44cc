package devtool.prefs

/**
 * The host name as the developer tool's controller reads, saves and resets it.
 */
interface HostNameStore {
    fun reset()
    fun setHostName(value: String)
    fun getHostName(): String
}
