package devtool.prefs

/**
 * Where the developer tool keeps the host name of the server to talk to.
 */
interface SharedPreferencesAccessor {
    fun reset()
    fun setHostName(value: String)
    fun getHostName(): String
}
