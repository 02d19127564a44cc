package system

import android.content.Context

/**
 * Remembers the version-update prompts. The setters save with apply().
 */
class SystemPreferences(context: Context) {

    private val systemPrefs = context.getSharedPreferences(
        "System",
        Context.MODE_PRIVATE
    )

    /**
     * The version the server last announced and the user was told about. Empty until then.
     */
    var notifiedVersion: String
        get() = systemPrefs.getString("notifiedVersion", "") ?: ""
        set(value) = systemPrefs.edit().putString("notifiedVersion", value).apply()

    /**
     * The app version that was running when an update dialog was last shown. Empty until then.
     */
    var updateDialogShownAppVersion: String
        get() = systemPrefs.getString("updateDialogShownAppVersion", "") ?: ""
        set(value) = systemPrefs.edit().putString("updateDialogShownAppVersion", value).apply()
}
