/*
 * Stores the user's text size choice as an integer in private SharedPreferences and maps it to a
 * scale factor: 0 gives 1.3, 1 gives 1.15, and 2 or any other value gives 1.0.
 */
package app.prefs

import android.content.Context
import preferences.putInt2

class TextSizePreferences(context: Context) {
    private val sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var textSizeSetting: Int
        get() {
            // With nothing saved, the default 2 is returned, which textScale turns into 1.0.
            val setting = sharedPreferences.getInt(KEY_SETTING_TEXT_SIZE, 2)
            return setting
        }
        set(textSize) {
            sharedPreferences.putInt2(KEY_SETTING_TEXT_SIZE, textSize)
        }

    val textScale: Float
        get() {
            val textSize = textSizeSetting
            return when (textSize) {
                0 -> 1.3f
                1 -> 1.15f
                else -> 1.0f
            }
        }

    companion object {
        const val KEY_SETTING_TEXT_SIZE = "keySettingTextSize"

        /**
         * SharedPreferences name.
         */
        private const val PREFERENCES_NAME = "TextSize"

    }
}
