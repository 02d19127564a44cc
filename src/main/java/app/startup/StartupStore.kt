/*
 * Turns startup navigation events into lists of mutations, view-state updates and one-time view
 * events for the startup screen. A Back event shows the loading state, runs StartupLoader.load
 * across the injected repositories, clears notifications through a weakly held context, and then
 * picks at most one destination from the loaded access info and the request types fixed at
 * construction. mutate builds the mutation lists, reduce folds the loading mutations into
 * StartupViewState, and processEffect forwards Navigate mutations as ViewEvents. A load failure
 * becomes a loading view in its error state rather than an error on the stream.
 */
package app.startup

import android.content.Context
import abtest.AbTestRepository
import app.common.WeatherAddressStore
import app.common2.WeakReferenceUtil
import app.common2.observeOnMain
import app.event2.ViewEvent
import app.launch.StartupLoader
import mypocket.MagazineRepository
import app.navigation.NavigationEvent
import token.TokenRepository
import app.tutorial.TutorialState
import user.UserRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.pushnotification.NotificationTargetDTO
import jp.miratia.kinarinoapp.service.pushnotification.MiratiaFirebaseMessagingService
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.service.web.WebURLValidation.RequestType
import mvi.reactor.Reactor
import press.pickup.PressPickupScheduler

/**
 * Binds the Reactor to NavigationEvent actions, StartupMutation mutations and StartupViewState
 * state. The viewState argument is the initial state handed to the base class, and the request
 * types and notification target are fixed for the life of the store.
 */
class StartupStore(
    viewState: StartupViewState,
    notificationTarget: NotificationTargetDTO?,
    requestType: WebURLValidation.RequestType?,
    fallbackRequestType: WebURLValidation.RequestType?,
    weakContext: WeakReference<Context>,
    private val abTestRepository: AbTestRepository,
    private val tutorialRepository: TutorialState,
    private val myPocketRepository: MagazineRepository,
    private val pressRepository: PressPickupScheduler,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
    private val weatherForecastRepository: WeatherAddressStore
) : Reactor<NavigationEvent, StartupStore.StartupMutation, StartupViewState>(viewState) {

    private val notificationTarget = notificationTarget
    private val requestType = requestType
    private val fallbackRequestType = fallbackRequestType
    /**
     * Held weakly so the store does not keep the Context alive; if it has been cleared by the time
     * load emits, notification clearing is skipped and routing still goes ahead.
     */
    private val contextRef: WeakReference<Context> = weakContext

    // On a loading failure, show the loading view in its error state.
    private object StartupErrorRecovery : Function<Throwable, Observable<List<StartupMutation>>> {
        /**
         * Attached by onErrorResumeNext to the load chain, so an error from load, doOnNext or the
         * routing flatMap is replaced by this single list and the stream then completes. No
         * Navigate mutation follows, so no destination is chosen after a failure.
         */
        override fun apply(t: Throwable): Observable<List<StartupMutation>> =
            Observable.just(
                listOf(
                    StartupMutation.SetLoadingViewState(
                        LoadingViewState(isLoading = false, isError = true)
                    )
                )
            )
    }

    /**
     * Each action maps to a stream of mutation lists. Only Back does any loading; Up and Navigate
     * emit a single list at once.
     */
    override fun mutate(action: NavigationEvent): Observable<List<StartupMutation>> {
        return when (action) {
            is NavigationEvent.Up -> {
                // Up only switches the loading flags through ShowLoadingMutation; it starts no
                // load and emits no navigation.
                Observable.just(listOf<StartupMutation>(StartupMutation.ShowLoadingMutation))
            }
            is NavigationEvent.Back -> {
                // concat subscribes to the load only after the first list has been emitted and
                // completed, so the loading view is on before any repository work starts. The
                // error recovery and observeOnMain sit on the second source only, so they do not
                // apply to the first list.
                Observable.concat(
                    Observable.just(
                        listOf<StartupMutation>(
                            StartupMutation.SetLoadingViewState(
                                LoadingViewState(isLoading = true, isError = false)
                            )
                        )
                    ),
                    StartupLoader.load(myPocketRepository, abTestRepository, pressRepository, tokenRepository, userRepository, weatherForecastRepository)
                        .doOnNext { accessInfo ->
                            WeakReferenceUtil.get(contextRef)?.let { context ->
                                MiratiaFirebaseMessagingService.clearNotifications(context)
                            }
                        }
                        .flatMap { accessInfo ->
                            val mutations = mutableListOf<StartupMutation>()

                            // Added before any Navigate, so within the emitted list the loading
                            // view is turned off ahead of the navigation mutation.
                            mutations.add(
                                StartupMutation.SetLoadingViewState(
                                    LoadingViewState(isLoading = false, isError = false)
                                )
                            )

                            // Pick the destination by priority: maintenance, required update,
                            // expired session, then the requested screens.
                            when {
                                // The first matching branch wins. For example, with both a
                                // maintenance message and an update message present, only the OK
                                // dialog with the maintenance text is queued and the update dialog
                                // is never shown.
                                accessInfo.maintenanceMessage.isNotEmpty() -> {
                                    mutations.add(
                                        StartupMutation.Navigate(
                                            ViewEvent.ShowOKDialog(accessInfo.maintenanceMessage)
                                        )
                                    )
                                }
                                accessInfo.requireUpdateMessage.isNotEmpty() -> {
                                    mutations.add(
                                        StartupMutation.Navigate(
                                            ViewEvent.ShowUpdateDialog(accessInfo.requireUpdateMessage)
                                        )
                                    )
                                }
                                // Reached only when both messages are empty. The dialog gets the
                                // fixed message text together with the whole accessInfo.
                                accessInfo.isTokenExpiredLogout -> {
                                    mutations.add(
                                        StartupMutation.Navigate(
                                            ViewEvent.ShowExpiredLogoutDialog(
                                                "しばらくアクセスがなかったためログアウトしました。再度ログインをお願いいたします。",
                                                accessInfo
                                            )
                                        )
                                    )
                                }
                                // Checked before the tutorial flag, so a non-null fallback request
                                // navigates even when the tutorial is not completed. Fallback
                                // types that match no branch here (such as Undefined) leave the
                                // list with only the loading-off mutation, so no destination is
                                // emitted.
                                fallbackRequestType != null -> {
                                    // This list handles SearchResult but not VersionUpDialog. The
                                    // requestType list below handles both, so VersionUpDialog can
                                    // lead to different outcomes depending on which parameter
                                    // carries it.
                                    when (fallbackRequestType) {
                                        is RequestType.Top -> {
                                            // Top is the only request that forwards the loaded
                                            // versionUpdateNotification and the notificationTarget
                                            // given at construction; the final else branch
                                            // forwards them the same way.
                                            mutations.add(
                                                StartupMutation.Navigate(
                                                    ViewEvent.ToMain(accessInfo.versionUpdateNotification, notificationTarget)
                                                )
                                            )
                                        }
                                        is RequestType.Login -> {
                                            // Login closes the startup screen instead of opening a
                                            // destination.
                                            mutations.add(StartupMutation.Navigate(ViewEvent.Close))
                                        }
                                        is RequestType.Press -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToPress(fallbackRequestType.id))
                                            )
                                        }
                                        is RequestType.MovieContent -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToMovieContent(fallbackRequestType.id))
                                            )
                                        }
                                        is RequestType.Serialization -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToSerialization(fallbackRequestType.id))
                                            )
                                        }
                                        is RequestType.MagazineIndex -> {
                                            // MagazineIndex, Magazine and Salon pass their
                                            // previewKey along with the id; Press, MovieContent,
                                            // Serialization and Item pass the id alone.
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToMagazineIndex(fallbackRequestType.id, fallbackRequestType.previewKey))
                                            )
                                        }
                                        is RequestType.Magazine -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToMagazine(fallbackRequestType.id, fallbackRequestType.previewKey))
                                            )
                                        }
                                        is RequestType.Salon -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToSalon(fallbackRequestType.id, fallbackRequestType.previewKey))
                                            )
                                        }
                                        is RequestType.SearchResult -> {
                                            // SearchResult carries a search condition rather than
                                            // an id.
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToSearchResult(fallbackRequestType.condition))
                                            )
                                        }
                                        is RequestType.Item -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToItem(fallbackRequestType.id))
                                            )
                                        }
                                        is RequestType.PressTab -> {
                                            // The tab requests, PressTab and ItemTab, pass a
                                            // pageKey instead of an id.
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToPressTab(fallbackRequestType.pageKey))
                                            )
                                        }
                                        is RequestType.ItemTab -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToItemTab(fallbackRequestType.pageKey))
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                                // Reached only when fallbackRequestType is null. An incomplete
                                // tutorial produces Reload, and requestType is then ignored
                                // entirely.
                                !tutorialRepository.isCompleted() -> {
                                    mutations.add(StartupMutation.Navigate(ViewEvent.Reload))
                                }
                                // Used only when there is no fallback request and the tutorial is
                                // completed. For example, with empty messages, no expired logout,
                                // fallbackRequestType null, the tutorial completed and requestType
                                // Press with id 42, the list becomes the loading-off state
                                // followed by Navigate(ToPress(42)).
                                requestType != null -> {
                                    // Undefined and any subtype without a branch add nothing, so,
                                    // as with the fallback list, only the loading-off mutation is
                                    // emitted.
                                    when (requestType) {
                                        is RequestType.Top -> {
                                            mutations.add(
                                                StartupMutation.Navigate(
                                                    ViewEvent.ToMain(accessInfo.versionUpdateNotification, notificationTarget)
                                                )
                                            )
                                        }
                                        is RequestType.Login -> {
                                            mutations.add(StartupMutation.Navigate(ViewEvent.Close))
                                        }
                                        is RequestType.Press -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToPress(requestType.id))
                                            )
                                        }
                                        is RequestType.MovieContent -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToMovieContent(requestType.id))
                                            )
                                        }
                                        is RequestType.Serialization -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToSerialization(requestType.id))
                                            )
                                        }
                                        is RequestType.MagazineIndex -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToMagazineIndex(requestType.id, requestType.previewKey))
                                            )
                                        }
                                        is RequestType.Magazine -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToMagazine(requestType.id, requestType.previewKey))
                                            )
                                        }
                                        is RequestType.Salon -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToSalon(requestType.id, requestType.previewKey))
                                            )
                                        }
                                        is RequestType.SearchResult -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToSearchResult(requestType.condition))
                                            )
                                        }
                                        is RequestType.Item -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToItem(requestType.id))
                                            )
                                        }
                                        is RequestType.PressTab -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToPressTab(requestType.pageKey))
                                            )
                                        }
                                        is RequestType.ItemTab -> {
                                            mutations.add(
                                                StartupMutation.Navigate(ViewEvent.ToItemTab(requestType.pageKey))
                                            )
                                        }
                                        is RequestType.VersionUpDialog -> {
                                            // A VersionUpDialog request maps to a Back view event,
                                            // not to a screen.
                                            mutations.add(StartupMutation.Navigate(ViewEvent.Back))
                                        }
                                        is RequestType.Undefined -> {}
                                        else -> {}
                                    }
                                }
                                else -> {
                                    // With neither request type set and the tutorial completed,
                                    // startup lands on the main screen.
                                    mutations.add(
                                        StartupMutation.Navigate(
                                            ViewEvent.ToMain(accessInfo.versionUpdateNotification, notificationTarget)
                                        )
                                    )
                                }
                            }

                            // The cast widens the mutable list to the declared element type;
                            // wrapping it in just makes flatMap emit exactly one mutation list per
                            // accessInfo that load emits.
                            Observable.just(mutations as List<StartupMutation>)
                        }
                        .onErrorResumeNext(StartupErrorRecovery)
                        .observeOnMain()
                )
            }
            is NavigationEvent.Navigate -> {
                // The navigation passes through unchanged with no load; reduce leaves the state as
                // it is, and processEffect turns it into a view event.
                Observable.just(listOf(StartupMutation.Navigate(action.navigation)))
            }
        }
    }

    override fun processEffect(mutation: StartupMutation): Observable<ViewEvent> {
        // Only Navigate yields a view event, exactly one per mutation; both loading mutations
        // produce an empty stream here.
        return when (mutation) {
            is StartupMutation.Navigate -> Observable.just(mutation.navigation)
            else -> Observable.empty()
        }
    }

    /**
     * State changes come only from the two loading mutations; Navigate returns the incoming state
     * as is.
     */
    override fun reduce(viewState: StartupViewState, mutation: StartupMutation): StartupViewState {
        // SetLoadingViewState replaces the whole loading view state but always overwrites
        // appVersion with the fixed label, so any appVersion carried by the mutation is discarded.
        return when (mutation) {
            // Sets the first two flags of the view state.
            is StartupMutation.ShowLoadingMutation -> viewState.copy(true, true)
            is StartupMutation.SetLoadingViewState -> viewState.copy(
                loadingViewState = mutation.viewState.copy(appVersion = "バージョン 8.5.5")
            )
            is StartupMutation.Navigate -> viewState
        }
    }

    /**
     * reduce matches these subclasses without an else branch, so adding a subclass means adding a
     * reduce branch for the code to compile; processEffect has an else branch and would silently
     * emit nothing for it.
     */
    sealed class StartupMutation {
        /**
         * ローディング表示
         */
        object ShowLoadingMutation : StartupMutation()

        /**
         * ローディング表示
         */
        data class SetLoadingViewState(val viewState: LoadingViewState) : StartupMutation()

        /**
         * 画面遷移
         */
        data class Navigate(val navigation: ViewEvent) : StartupMutation()
    }
}
