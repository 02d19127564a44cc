/*
 * Holds the image slider's view state as a Reactor: actions become lists of mutations, mutations
 * trigger no follow-up effects, and each mutation is reduced into a copied ItemImagesViewState. A
 * slide change always resets isAnimationEnded to false until a ChangeIsImagesAnimationEndState
 * action sets it again.
 */
package image.viewmodel

import app.imageviewer.action.ImagesViewerAction
import io.reactivex.rxjava3.core.Observable
import mvi.reactor.Reactor
import app.viewstate.item.ItemImagesViewState

class ImageSlideViewModel(
    state: ItemImagesViewState
) : Reactor<ImagesViewerAction, ImageSlideViewModel.Mutation, ItemImagesViewState>(state) {
    /**
     * Each mutation compares equal by its wrapped field alone, so two instances carrying the same
     * value are equal and hash alike.
     */
    sealed class Mutation {
        class SetImagesAnimationIsEnd(private val isEnd: Boolean) : Mutation() {
            fun isEnd(): Boolean = isEnd

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SetImagesAnimationIsEnd) return false

                return isEnd == other.isEnd
            }

            override fun hashCode(): Int = isEnd.hashCode()

            override fun toString(): String = "SetImagesAnimationIsEnd(isEnd=$isEnd)"
        }

        class SetCurrentImagesIndex(private val index: Int) : Mutation() {
            fun getIndex(): Int = index

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SetCurrentImagesIndex) return false

                return index == other.index
            }

            override fun hashCode(): Int = index.hashCode()

            override fun toString(): String = "SetCurrentImagesIndex(index=$index)"
        }
    }

    override fun mutate(action: ImagesViewerAction): Observable<List<Mutation>> = actionToMutations(action)

    override fun processEffect(effect: Mutation): Observable<Mutation> = emptyMutationEffect(effect)

    override fun reduce(state: ItemImagesViewState, mutation: Mutation): ItemImagesViewState = applyMutation(state, mutation)

    /**
     * For ChangeCurrentImagesIndex(3) this emits one list [SetCurrentImagesIndex(3),
     * SetImagesAnimationIsEnd(false)], while an animation-end action emits a one-item list. As an
     * expression, this when must cover every ImagesViewerAction subtype, so adding one needs a
     * branch here.
     */
    fun actionToMutations(action: ImagesViewerAction): Observable<List<Mutation>> = when (action) {
        is ImagesViewerAction.ChangeCurrentImagesIndex -> Observable.just(
            listOf(
                Mutation.SetCurrentImagesIndex(action.index),
                Mutation.SetImagesAnimationIsEnd(false)
            )
        )

        is ImagesViewerAction.ChangeIsImagesAnimationEndState -> Observable.just(
            listOf(Mutation.SetImagesAnimationIsEnd(action.isEnd))
        )
    }

    /**
     * Returns an empty stream whatever the mutation, so no mutation produces further ones.
     */
    fun emptyMutationEffect(mutation: Mutation): Observable<Mutation> = Observable.empty()

    /**
     * Each mutation changes one field on a copy, leaving the incoming state untouched.
     */
    fun applyMutation(state: ItemImagesViewState, mutation: Mutation): ItemImagesViewState {
        return when (mutation) {
            is Mutation.SetCurrentImagesIndex -> state.copy(currentImageIndex = mutation.getIndex())
            is Mutation.SetImagesAnimationIsEnd -> state.copy(isAnimationEnded = mutation.isEnd())
        }
    }
}
