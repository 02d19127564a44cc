/*
 * Turns MagazineBookmarkState actions into mutations that either store a fetched magazine index in
 * the view state or request navigation. mutate produces the mutations, reduce applies SetDTO to
 * the state, and processEffect emits Navigate targets as side effects, so each mutation kind is
 * handled in exactly one of the two.
 */
package app.magazine.contents

import io.reactivex.rxjava3.core.Observable
import magazine.bookmark.MagazineBookmarkState
import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.kinarinoapp.service.webapi.MagazineIndexWebAPI
import jp.miratia.kinarinoapp.viewstate.magazine.MagazineViewState
import mvi.reactor.Reactor
import navigation.NavigationTarget
import app.common2.applySchedulers

class MagazineIndexStore(viewState: MagazineViewState.MagazineIndexViewState, articleID: Int, contentsKey: String?) :
    Reactor<MagazineBookmarkState, MagazineIndexStore.MagazineMutation, MagazineViewState.MagazineIndexViewState>(viewState) {

    /**
     * Built once at construction from articleID and contentsKey, and reused for every Dismissed
     * action.
     */
    private val magazineIndexRequest = MagazineIndexWebAPI().createRequest().magazineIndex(articleID, contentsKey)

    sealed class MagazineMutation {
        data class SetDTO(val dto: MagazineIndexDTO): MagazineMutation()
        data class Navigate(val navigation: NavigationTarget) : MagazineMutation()
    }

    override fun mutate(action: MagazineBookmarkState): Observable<List<MagazineMutation>> {
        return when(action) {

            is MagazineBookmarkState.Dismissed -> {
                // Success becomes one SetDTO mutation and any error becomes one Navigate to an
                // error message, so the returned stream ends normally instead of failing.
                magazineIndexRequest
                    .flatMap(MapDtoToMutation)
                    .onErrorResumeNext(MapErrorToNavigation)
                    .applySchedulers()
            }

            is MagazineBookmarkState.Loading -> {
                // Reads the state at the time of the action, so the shared text is the latest
                // reduced value.
                val viewState = currentViewState
                Observable.just(listOf(MagazineMutation.Navigate(NavigationTarget.Share(viewState.shareText))))
            }

            else -> {
                // Any other state yields no mutations.
                Observable.empty()
            }
        }
    }

    override fun processEffect(mutation: MagazineMutation): Observable<out Any> {
        return when(mutation) {

            is MagazineMutation.SetDTO -> {
                Observable.empty()
            }

            is MagazineMutation.Navigate -> {
                Observable.just(mutation.navigation)
            }
        }
    }

    override fun reduce(viewState: MagazineViewState.MagazineIndexViewState, mutation: MagazineMutation): MagazineViewState.MagazineIndexViewState {
        return when(mutation) {

            is MagazineMutation.SetDTO -> {
                viewState.copy(magazineIndexDTO = mutation.dto)
            }

            is MagazineMutation.Navigate -> {
                // Navigation leaves the state unchanged; processEffect is what passes it on.
                viewState
            }
        }
    }
}
