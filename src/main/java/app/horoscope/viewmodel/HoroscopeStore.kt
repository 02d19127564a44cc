/*
 * Turns horoscope actions into mutation lists, folds them into the view state and re-emits
 * navigation mutations as side effects. Initialize and SettingsUpdated fetch the horoscope through
 * HoroscopeAPI, pass the catalyst values to the listener, then emit SetDto, or a Navigate dialog
 * if the fetch fails. Adding and removing bookmarks through BookmarkActions changes no state on
 * success and emits a toast Navigate on failure. Bookmark events are appended to the change list
 * held in the current view state. Navigate leaves the state unchanged in reduce and is turned into
 * a PressAction by processEffect.
 */
package app.horoscope.viewmodel

import io.reactivex.rxjava3.core.Observable
import app.bookmark.BookmarkActions
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent.PressEvent as PressBookmarkStateChange
import app.horoscope.HoroscopeViewState
import app.horoscope.action.HoroscopeAction
import mypocket.MagazineRepository
import app.press.PressAction
import app.common2.applySchedulers
import jp.miratia.dto.horoscope.HoroscopeDetailDTO
import jp.miratia.kinarinoapp.service.webapi.HoroscopeAPI
import jp.miratia.kinarinoapp.view.horoscope.HoroscopeListener
import mvi.reactor.Reactor

class HoroscopeStore(
    viewState: HoroscopeViewState,
    actionStream: Observable<HoroscopeAction>,
    private val horoscopeCatalystParametersService: HoroscopeListener,
    private val repository: MagazineRepository
) : Reactor<HoroscopeAction, HoroscopeStore.Mutation, HoroscopeViewState>(viewState, actionStream) {
    /**
     * SetDto and SetPressBookmarkStateChange alter the view state, while Navigate only carries a
     * PressAction for processEffect.
     */
    sealed class Mutation {
        data class SetDto(val dto: HoroscopeDetailDTO) : Mutation()
        data class Navigate(val navigation: PressAction) : Mutation()
        data class SetPressBookmarkStateChange(val changes: List<PressBookmarkStateChange>) : Mutation()
    }

    /**
     * Each action yields a stream of mutation lists, and an empty list means the action leaves the
     * view state unchanged.
     */
    override fun mutate(action: HoroscopeAction): Observable<List<Mutation>> {
        return when (action) {
            is HoroscopeAction.SettingsUpdated -> fetchHoroscope(action.params)
            is HoroscopeAction.Initialize -> fetchHoroscope(action.params)
            is HoroscopeAction.PressActionTriggered -> Observable.just(listOf(Mutation.Navigate((action.navigation))))
            is HoroscopeAction.AddToPocket -> with(BookmarkActions) {
                // Success maps to an empty list, so a bookmark shows in the state only through a
                // later BookmarkEventReceived. Any error is turned into a fixed toast rather than
                // ending the stream.
                bookmark(action.element, repository.isMyPocketRegistered()).map { emptyList<Mutation>() }
                    .onErrorResumeNext { err ->
                        Observable.just(
                            listOf(
                                Mutation.Navigate(
                                    PressAction.ShowToast(
                                        "ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"
                                    )
                                )
                            )
                        )
                    }
                    .applySchedulers()
            }
            is HoroscopeAction.RemoveFromPocket -> with(BookmarkActions) {
                // Same handling as AddToPocket, except that no pocket registration flag is passed
                // to unbookmark.
                unbookmark(action.element).map { emptyList<Mutation>() }.onErrorResumeNext { err ->
                    Observable.just(
                        listOf(
                            Mutation.Navigate(
                                PressAction.ShowToast(
                                    "ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"
                                )
                            )
                        )
                    )
                }
                    .applySchedulers()
            }
            is HoroscopeAction.BookmarkEventReceived -> {
                // Copies the stored list instead of changing it in place, then appends the new
                // change, so two stored changes plus one give a list of three. Duplicates are
                // kept.
                val changes = currentViewState.bookmarkViewStateChanges.toMutableList()
                changes.add(action.change)
                Observable.just(mutableListOf<Mutation>(Mutation.SetPressBookmarkStateChange(changes)))
            }
        }
    }

    /**
     * Only Navigate produces a PressAction, and every other mutation yields an empty stream.
     */
    override fun processEffect(mutation: Mutation): Observable<PressAction> {
        return when (mutation) {
            is Mutation.Navigate -> Observable.just(mutation.navigation)
            else -> Observable.empty()
        }
    }

    /**
     * Navigate returns the state unchanged because its only effect is the one emitted by
     * processEffect.
     */
    override fun reduce(viewState: HoroscopeViewState, mutation: Mutation): HoroscopeViewState {
        return when (mutation) {
            is Mutation.SetDto -> viewState.copy(dto = mutation.dto)
            is Mutation.Navigate -> viewState
            is Mutation.SetPressBookmarkStateChange -> viewState.copy(bookmarkViewStateChanges = mutation.changes)
        }
    }

    /**
     * Shared by Initialize and SettingsUpdated, and any failure in the chain becomes an OK dialog
     * mutation instead of an error.
     */
    private fun fetchHoroscope(params: Map<String, Any>): Observable<List<Mutation>> {
        return HoroscopeAPI()
            .fetchHoroscope(params)
            .doOnNext { horoscope ->
                // Pass today's and tomorrow's catalyst track states on to the parameters service
                val catalyst = horoscope.todayContent.catalyst
                // tomorrowContent is nullable, so nextCatalyst can be null and is passed to the
                // listener as null.
                val nextCatalyst = horoscope.tomorrowContent?.catalyst
                horoscopeCatalystParametersService.onTrackStateChanged(catalyst, nextCatalyst)
            }
            .flatMap { dto -> Observable.just(listOf<Mutation>(Mutation.SetDto(dto))) }
            .onErrorResumeNext { _ ->
                Observable.just(
                    listOf(
                        Mutation.Navigate(
                            PressAction.ShowOKDialog(
                                "失敗しました。時間を置いてもう一度実行してください。"
                            )
                        )
                    )
                )
            }
            .applySchedulers()
    }
}
