/*
 * A closed set of tutorial actions: set the current image index with an optional tutorial DTO, or
 * navigate to a destination.
 */
package ui.state

import jp.miratia.dto.exercise.ExerciseTutorialDTO
import navigation.TopNavigation

sealed class TutorialAction {
    data class ChangeCurrentImagesIndex(
        val index: Int,
        val dto: ExerciseTutorialDTO?,
    ) : TutorialAction()

    data class Navigate(
        val navigation: TopNavigation,
    ) : TutorialAction()
}
