package exercise

import jp.miratia.dto.exercise.ExerciseDoneDTO
import jp.miratia.dto.exercise.ExerciseUnDoneDTO
import jp.miratia.repository.core.RetrofitHolder
import jp.miratia.repository.exercise.ExercisesWebAPI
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

    /** Tells the server the exercise is done; its reply is the exercise's state and comment. */
    suspend fun markDone(exerciseId: Int): ExerciseDoneDTO =
        RetrofitHolder.retrofit.create(ExercisesWebAPI.Request::class.java).doneAsync(exerciseId)

    suspend fun markUndone(exerciseId: Int): ExerciseUnDoneDTO =
        RetrofitHolder.retrofit.create(ExercisesWebAPI.Request::class.java).undoneAsync(exerciseId)
}
