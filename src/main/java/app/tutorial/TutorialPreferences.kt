/*
 * Keeps two boolean tutorial flags in a private SharedPreferences file named Tutorial, and both
 * read as false until they are first written.
 */
package app.tutorial

import android.content.Context
import android.content.SharedPreferences
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys

class TutorialPreferences(context: Context) : PreferencesAccessor {
    companion object {
        /**
         * The keys come from PreferenceKeys, and if a key changes, a flag saved under the old key
         * reads as false again.
         */
        private val hasShownTutorialKey =
            PreferenceKeys.HasShownTutorial.key
        private val requestedPostNotificationKey =
            PreferenceKeys.RequestedPostNotification.key
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("Tutorial", Context.MODE_PRIVATE)

    override val isPostNotificationRequested: Boolean
        get() = preferences.getBoolean(requestedPostNotificationKey, false)

    override val hasShownTutorial: Boolean
        get() = preferences.getBoolean(hasShownTutorialKey, false)

    override fun setHasShownTutorial(value: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background, so an
        // immediate read sees the new value.
        preferences.edit().putBoolean(hasShownTutorialKey, value).apply()
    }

    override fun setRequestedPostNotification(value: Boolean) {
        preferences.edit().putBoolean(requestedPostNotificationKey, value).apply()
    }
}
