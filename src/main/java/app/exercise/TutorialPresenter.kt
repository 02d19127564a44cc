/*
 * Drives a tutorial screen as a reactor in which each TutorialAction maps to exactly one mutation.
 * An index change updates the current image and the skip and next button contents, and a Navigate
 * action passes through unchanged as a TopNavigation effect without touching state.
 */
package app.exercise

import io.reactivex.rxjava3.core.Observable
import app.exercise2.ExerciseTutorialViewState
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import mvi.reactor.Reactor
import navigation.TopNavigation
import ui.state.TutorialAction

class TutorialPresenter(
    viewState: ExerciseTutorialViewState
) : Reactor<TutorialAction, TutorialPresenter.TutorialMutation, ExerciseTutorialViewState>(
    viewState
) {

    override fun mutate(action: TutorialAction): Observable<List<TutorialMutation>> {
        return when (action) {
            is TutorialAction.ChangeCurrentImagesIndex ->
                Observable.just(listOf(TutorialMutation.SetCurrentImagesIndex(action.index, action.dto)))
            is TutorialAction.Navigate ->
                Observable.just(listOf(TutorialMutation.Navigate(action.navigation)))
        }
    }

    override fun processEffect(mutation: TutorialMutation): Observable<TopNavigation> {
        return when (mutation) {
            is TutorialMutation.Navigate ->
                Observable.just(mutation.navigation)
            else -> Observable.empty()
        }
    }

    override fun reduce(
        viewState: ExerciseTutorialViewState,
        mutation: TutorialMutation
    ): ExerciseTutorialViewState {
        return when (mutation) {
            is TutorialMutation.SetCurrentImagesIndex -> {
                // A null dto sets both skipButton and nextButton to null, so buttons from the
                // previous page do not carry over.
                viewState.copy(
                    currentImageIndex = mutation.index,
                    skipButton = mutation.dto?.skipButton,
                    nextButton = mutation.dto?.nextButton
                )
            }
            is TutorialMutation.Navigate -> viewState
        }
    }

    sealed class TutorialMutation {
        data class SetCurrentImagesIndex(val index: Int, val dto: ExerciseTutorialDTO?) :
            TutorialMutation()
        data class Navigate(val navigation: TopNavigation) : TutorialMutation()
    }
}
