/*
 * Wraps a finished exercise state in an ExerciseTopFragment Exercise element action, used as an
 * RxJava map step once the exercise bus is filtered to ExerciseState.Exercise.
 */
package jp.miratia.kinarinoapp.view.exercise

import io.reactivex.rxjava3.functions.Function
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseState

internal object ExerciseDoneActionMapper : Function<ExerciseState.Exercise, ExerciseTopFragment.ElementAction.Exercise> {
    override fun apply(t: ExerciseState.Exercise): ExerciseTopFragment.ElementAction.Exercise {
        return ExerciseTopFragment.ElementAction.Exercise(t)
    }
}
