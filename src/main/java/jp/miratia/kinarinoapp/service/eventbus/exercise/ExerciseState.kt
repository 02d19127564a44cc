/*
 * Sealed event type whose only case pairs an id with isDone.
 */
package jp.miratia.kinarinoapp.service.eventbus.exercise

sealed class ExerciseState {
    data class Exercise(val id: Int, val isDone: Boolean) : ExerciseState()
}
