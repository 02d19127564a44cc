package press.pickup

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.miratia.dto.press.PressPickupUpdateTimesDTO
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import preferences.getObject
import preferences.putLong2
import preferences.putObject

/**
 * Both the update-times JSON and the recent time live in one private preferences file.
 */
class PressPickupUpdateTimesStore(context: Context) {
    companion object {
        private val recentTimeKey = PreferenceKeys.ContentRecentTime.key
    }

    private val sharedPreferences =
        context.getSharedPreferences("keyPressPickupUpdateTimes", Context.MODE_PRIVATE)

    // Rewrites the legacy "a"/"b" JSON keys to "date"/"times".
    fun migrateLegacyFormat() {
        // Without this key there is nothing to migrate.
        if (!sharedPreferences.contains(PreferenceKeys.PressPickupUpdateTimes.key)) return
        val json =
            sharedPreferences.getString(PreferenceKeys.PressPickupUpdateTimes.key, null) ?: return
        // Data without either legacy key is left untouched. Running the migration again therefore
        // changes nothing.
        if (!json.contains("\"a\":") && !json.contains("\"b\":")) return
        // The replacement is plain text, so every occurrence of a quoted "a" or "b" key is
        // renamed, at any depth.
        sharedPreferences.edit()
            .putString(
                PreferenceKeys.PressPickupUpdateTimes.key,
                json
                    .replace("\"a\":", "\"date\":")
                    .replace("\"b\":", "\"times\":")
            )
            .apply()
    }

    fun getContentRecentTime(): Long {
        // Returns 0 when no time has been stored.
        return sharedPreferences.getLong(recentTimeKey, 0)
    }

    fun getPressPickupUpdateTimes(): PressPickupUpdateTimesDTO? {
        return try {
            sharedPreferences.getObject(PreferenceKeys.PressPickupUpdateTimes) as PressPickupUpdateTimesDTO?
        } catch (e: RuntimeException) {
            // The raw stored string, or null if absent, goes into the report so the unreadable
            // content can be seen. The original exception is still rethrown to the caller.
            val jsonString =
                sharedPreferences?.getString(PreferenceKeys.PressPickupUpdateTimes.key, null)
            FirebaseCrashlytics.getInstance().recordException(
                RuntimeException(
                    "${e}(pressPickupUpdateTimes): $jsonString"
                )
            )
            throw e
        }
    }

    fun setContentRecentTime(time: Long) {
        sharedPreferences.putLong2(recentTimeKey, time)
    }

    fun setPressPickupUpdateTimes(data: PressPickupUpdateTimesDTO?) {
        sharedPreferences.putObject(
            PreferenceKeys.PressPickupUpdateTimes,
            data
        )
    }
}
