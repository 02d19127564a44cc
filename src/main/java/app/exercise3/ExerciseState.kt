/*
 * Exercise state: either Empty, or Show carrying one ExerciseDoneDTO.
 */
package app.exercise3

import jp.miratia.dto.exercise.ExerciseDoneDTO

sealed class ExerciseState {
    object Empty: ExerciseState()
    data class Show(val exerciseDoneDTO: ExerciseDoneDTO): ExerciseState()
}
