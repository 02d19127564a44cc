package abtest

import android.content.Context

/**
 * Keeps the A/B test parameters from the last start, each value as its string form.
 */
class AbTestStore(context: Context) {

    private val preferences = context.getSharedPreferences(
        "AbTest",
        Context.MODE_PRIVATE
    )

    /**
     * The new parameters replace the old ones as a whole.
     */
    fun save(parameters: Map<String, Any>) {
        preferences.edit().apply {
            clear()
            parameters.forEach { (key, value) -> putString(key, value.toString()) }
        }.apply()
    }
}
