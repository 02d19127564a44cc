/*
 * Serves host-name storage by forwarding reset, set and get unchanged to the given
 * SharedPreferencesAccessor.
 */
package devtool.prefs

class DelegatingDeveloperPreferences(private val delegate: SharedPreferencesAccessor) : HostNameStore {
    override fun reset() = delegate.reset()

    override fun setHostName(value: String) = delegate.setHostName(value)
    override fun getHostName() = delegate.getHostName()
}
