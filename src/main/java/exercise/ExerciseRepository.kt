package exercise

import common.DateUtil
import java.util.Date

/**
 * Exercise state the Today tab and the exercise tutorial share: the tutorial marks exercise as
 * done, Today then opens the exercise top instead of the tutorial and tells the server so; and
 * which exercise promotion modals were shown on which day, sent back with the modal request.
 */
class ExerciseRepository(private val dataSource: ExerciseDataSource) {
    val isEnabled: Boolean
        get() = dataSource.exerciseDone

    fun setExerciseDone(done: Boolean) {
        dataSource.exerciseDone = done
    }

    fun exerciseDisplayedMap(): Map<String, Long> = dataSource.displayedModalMap()

    /**
     * Records the modal type as shown today; a type shown again keeps only the newest day.
     */
    fun saveContentType(type: String) {
        dataSource.saveModalDisplayed(type, DateUtil.format(Date()).toLongOrNull() ?: 0L)
    }
}
