/*
 * Keeps a host name in a private SharedPreferences file, falling back to "dev" when none is saved.
 */
package devtool.prefs

import android.content.Context
import android.content.SharedPreferences
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys

internal class DeveloperPreferences(context: Context) : SharedPreferencesAccessor {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("DeveloperTool", Context.MODE_PRIVATE)

    /**
     * Writes the same value getHostName falls back to, so reads give "dev" after a reset as well
     * as before any save.
     */
    override fun reset() {
        setHostName("dev")
    }

    /**
     * apply() writes to disk in the background, but a later getHostName already sees the new
     * value.
     */
    override fun setHostName(value: String) {
        preferences
            .edit()
            .putString(HOST_NAME_KEY, value)
            .apply()
    }

    override fun getHostName() =
        preferences.getString(HOST_NAME_KEY, null) ?: "dev"

    companion object {
        private val HOST_NAME_KEY = PreferenceKeys.HostName.key
    }
}
