package exercise

import android.content.Context

/**
 * The exercise settings kept on the device: whether the user has gone through the exercise
 * tutorial, and the day each exercise promotion modal type was last shown ("yyyyMMdd" as a
 * number). Without a context nothing is kept and every read gives the default.
 */
class ExerciseDataSource(context: Context?) {
    private val preferences = context?.getSharedPreferences("Exercise", Context.MODE_PRIVATE)
    private val displayedModalPreferences =
        context?.getSharedPreferences("ExerciseModalDisplayed", Context.MODE_PRIVATE)

    var exerciseDone: Boolean
        get() = preferences?.getBoolean(KEY_EXERCISE_DONE, false) ?: false
        set(value) {
            preferences?.edit()?.putBoolean(KEY_EXERCISE_DONE, value)?.apply()
        }

    fun displayedModalMap(): Map<String, Long> =
        displayedModalPreferences?.all
            ?.mapNotNull { (type, date) -> (date as? Long)?.let { type to it } }
            ?.toMap()
            ?: emptyMap()

    fun saveModalDisplayed(type: String, date: Long) {
        displayedModalPreferences?.edit()?.putLong(type, date)?.apply()
    }

    private companion object {
        const val KEY_EXERCISE_DONE = "keyExerciseDone"
    }
}
