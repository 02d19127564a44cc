/*
 * Derives button visibility and titles: a button shows only with a non-blank title, and a missing
 * title becomes an empty string.
 */
package app.exercise2

import jp.miratia.dto.core.MoreButton

data class ExerciseTutorialViewState(
    val currentImageIndex: Int,
    val skipButton: MoreButton?,
    val nextButton: MoreButton?
) {
    val skipVisible: Boolean = !skipButton?.title.isNullOrBlank()
    val nextVisible: Boolean = !nextButton?.title.isNullOrBlank()

    val skipTitle: String = skipButton?.title ?: ""
    val nextTitle: String = nextButton?.title ?: ""
}
