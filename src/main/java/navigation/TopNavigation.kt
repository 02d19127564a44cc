/*
 * The one navigation target here is the exercise top screen.
 */
package navigation

sealed class TopNavigation {
    object ExerciseTop : TopNavigation()
}
