/*
 * Screens the exercise views can navigate to. Each case carries the data its target screen needs.
 */
package navigation

import jp.miratia.dto.exercise.ExerciseDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class ExerciseNavigation {
    data class ToExerciseDetail(
        val dto: ExerciseDTO,
    ) : ExerciseNavigation()

    data class ToPress(
        val press: PressDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : ExerciseNavigation()
}
