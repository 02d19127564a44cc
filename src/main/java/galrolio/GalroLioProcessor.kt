/*
 * Loads one outfit record by id and drives its screen state in a reactor pattern: mutate turns
 * each GalroLioAction into an Observable of GalroLioMutation lists, reduce folds each mutation
 * into a copied GalroLioViewState, and processEffect emits a Navigation only for Navigate
 * mutations. Several branches read currentViewState and send whole replacement lists or values, so
 * reduce only replaces fields and never merges. A load emits a loading state first, then the
 * fetched data or a failure outcome. Store bookmark calls emit nothing on success and a message
 * navigation on any error.
 */
package galrolio

import app.bookmark.BookmarkActions
import app.common2.applySchedulers
import app.navigation.Navigation
import app.outfit.action.GalroLioAction
import app.outfit.state.GalroLioViewState
import io.reactivex.rxjava3.core.Observable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.outfit.GalroLioDTO
import jp.miratia.dto.storedetail.MallStoreNotFoundDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.OutfitWebAPI
import mvi.reactor.Reactor
import retrofit2.HttpException

/**
 * The initial view state and the action stream go straight to Reactor; pvAnalytics is kept only to
 * receive the page-view tracking input from a loaded record.
 */
class GalroLioProcessor(
    viewState: GalroLioViewState,
    private val pvAnalytics: DeferredCatalystInput,
    actionStream: Observable<GalroLioAction>
) : Reactor<GalroLioAction, GalroLioProcessor.GalroLioMutation, GalroLioViewState>(viewState, actionStream) {

    /**
     * Each mutation sets exactly one view-state field, except Navigate, which reduce leaves alone
     * and processEffect turns into a navigation output.
     */
    sealed class GalroLioMutation {
        data class SetDTO(val dto: GalroLioDTO): GalroLioMutation()
        data class SetLoadingViewState(val viewState: LoadingViewState): GalroLioMutation()
        data class SetItemBookmarkStateChange(val changes: List<BookmarkEvent.ItemEvent>): GalroLioMutation()
        data class SetStoreBookmarkStateChange(val changes: List<BookmarkEvent.StoreEvent>): GalroLioMutation()
        /**
         * The index and the button flag are nullable, so a ChangeImage action can clear them as
         * well as set them.
         */
        data class SetCurrentImagesIndex(val index: Int?): GalroLioMutation()
        data class SetClickImageButton(val isClickNextButton: Boolean?): GalroLioMutation()
        data class AddClickedItemMoreEvents(val events: List<String>): GalroLioMutation()
        data class SetImagesPageNumberAnimationStateForStart(val isStart: Boolean): GalroLioMutation()
        data class SetImagesPageNumberAnimationStateForEnd(val isEnd: Boolean): GalroLioMutation()
        data class Navigate(val navigation: Navigation): GalroLioMutation()
    }

    override fun mutate(
        action: GalroLioAction
    ): Observable<List<GalroLioMutation>> = when (action) {
        is GalroLioAction.Load -> {
            // The loading state is copied from currentViewState when the action arrives, so its other
            // fields are kept.
            val b1 = Observable.just(
                listOf(
                    GalroLioMutation.SetLoadingViewState(
                        currentViewState.bottomLoadingViewState.copy(
                            isLoading = true,
                            isError = false
                        )
                    )
                )
            )
            // A new OutfitWebAPI is built for each Load. When the response has a catalyst, its
            // trackState and parameters become the analytics input before any mutation is emitted;
            // a null catalyst leaves the input untouched.
            val b2 = OutfitWebAPI().request.galroLio(action.id)
                .doOnNext { dto ->
                    dto.catalyst?.let { c ->
                        this.pvAnalytics.setInput(
                            AnalyticsInputImpl.State(c.trackState, c.parameters)
                        )
                    }
                }
                .flatMap { dto ->
                    Observable.just(
                        listOf(
                            GalroLioMutation.SetLoadingViewState(
                                currentViewState.bottomLoadingViewState.copy(
                                    isLoading = false,
                                    isError = false
                                )
                            ),
                            GalroLioMutation.SetDTO(dto)
                        )
                    )
                }
                .onErrorResumeNext { t ->
                    // A 404 carrying a store-not-found body navigates instead of showing the error view
                    val dto = (t as? HttpException)
                        ?.takeIf { it.code() == ErrorResponseCode.NotFound.code }
                        ?.response()
                        ?.errorBody()
                        ?.string()
                        ?.let {
                            // A body that Moshi cannot parse, or that fromJson turns into null,
                            // gives a null dto here, so the error path below is taken instead of a
                            // crash.
                            runCatching {
                                MoshiHolder.moshi
                                    .adapter(MallStoreNotFoundDTO::class.java)
                                    .fromJson(it)
                            }.getOrNull()
                        }
                    // Navigation needs all of these: an HttpException, a 404 code, a non-null
                    // error body and a parsed MallStoreNotFoundDTO. Any other failure, such as a
                    // 500 or a non-HTTP error, goes to the else branch.
                    if (dto != null) {
                        Observable.just(
                            listOf(
                                GalroLioMutation.SetLoadingViewState(
                                    currentViewState.bottomLoadingViewState.copy(
                                        isLoading = false,
                                        isError = false
                                    )
                                ),
                                GalroLioMutation.Navigate(Navigation.StoreNotFound(dto))
                            )
                        )
                    } else {
                        // This failure branch is the only one that sets isError to true; it sends
                        // no navigation and keeps the current dto.
                        Observable.just(
                            listOf(
                                GalroLioMutation.SetLoadingViewState(
                                    currentViewState.bottomLoadingViewState.copy(
                                        isLoading = false,
                                        isError = true
                                    )
                                )
                            )
                        )
                    }
                }
            // concat subscribes to b2 only after b1 completes, so the loading state is always
            // reduced before the response or error mutations. applySchedulers wraps b2 alone, not
            // b1.
            Observable.concat(b1, b2.applySchedulers())
        }

        is GalroLioAction.BookmarkChanged -> {
            // The stored list is copied and the new change appended, with no check for duplicates.
            // For example, two recorded changes plus this one send a list of three, which reduce
            // then stores as the whole field.
            val s = currentViewState.bookmarkViewStateChanges.toMutableList().apply {
                add(action.change)
            }
            Observable.just(listOf(GalroLioMutation.SetItemBookmarkStateChange(s)))
        }

        is GalroLioAction.StoreBookmarkChanged -> {
            // This works like the item branch, but on the separate store bookmark list.
            val s = currentViewState.storeBookmarkViewStateChanges.toMutableList().apply {
                add(action.change)
            }
            Observable.just(listOf(GalroLioMutation.SetStoreBookmarkStateChange(s)))
        }

        is GalroLioAction.BookmarkStore -> {
            // ignoreElements drops the bookmark result, so success completes with no mutation. Any
            // error, whatever its cause, becomes the fixed offline message navigation.
            BookmarkActions.bookmarkStore(action.store)
                .ignoreElements().toObservable<List<GalroLioMutation>>()
                .onErrorResumeNext(ConnectionErrorNavigator)
                .applySchedulers()
        }

        is GalroLioAction.UnbookmarkStore -> {
            // This mirrors the bookmark branch but uses ConnectionErrorNavigatorAlt, which emits
            // the same message.
            BookmarkActions.unbookmarkStore(action.store)
                .ignoreElements().toObservable<List<GalroLioMutation>>()
                .onErrorResumeNext(ConnectionErrorNavigatorAlt)
                .applySchedulers()
        }

        is GalroLioAction.ItemMoreClicked -> {
            // Each click appends the item string to a copy of the earlier events, so repeated
            // clicks on one item appear once per click.
            val l = currentViewState.clickedItemMoreEvents.toMutableList().apply { add(action.item) }
            Observable.just(listOf(GalroLioMutation.AddClickedItemMoreEvents(l)))
        }

        is GalroLioAction.ChangeImage -> {
            // Four mutations go in one list: the index and direction are set, and both page-number
            // animation flags go back to false, so start and end must be reported again for the
            // new image.
            Observable.just(
                listOf(
                    GalroLioMutation.SetCurrentImagesIndex(action.index),
                    GalroLioMutation.SetClickImageButton(action.isClickNext),
                    GalroLioMutation.SetImagesPageNumberAnimationStateForStart(false),
                    GalroLioMutation.SetImagesPageNumberAnimationStateForEnd(false)
                )
            )
        }

        is GalroLioAction.ImagesPageStart -> {
            // The animation start and end flags are set only by these two actions and reset by
            // ChangeImage.
            Observable.just(listOf(GalroLioMutation.SetImagesPageNumberAnimationStateForStart(action.isStart)))
        }

        is GalroLioAction.ImagesPageEnd -> {
            Observable.just(listOf(GalroLioMutation.SetImagesPageNumberAnimationStateForEnd(action.isEnd)))
        }

        is GalroLioAction.Navigate -> {
            // This passes an outside navigation through the same Navigate mutation used by load
            // and bookmark errors, so processEffect handles every navigation the same way.
            Observable.just(listOf(GalroLioMutation.Navigate(action.navigation)))
        }
    }

    /**
     * Every other mutation gives an empty Observable, so only Navigate mutations produce
     * navigation output.
     */
    override fun processEffect(mutation: GalroLioMutation): Observable<Navigation> =
        when (mutation) {
            is GalroLioMutation.Navigate -> Observable.just(mutation.navigation)
            else -> Observable.empty()
        }

    /**
     * Each branch copies the state and replaces one field. The else branch covers Navigate, which
     * leaves the state as it is.
     */
    override fun reduce(
        viewState: GalroLioViewState,
        mutation: GalroLioMutation
    ): GalroLioViewState = when (mutation) {
        is GalroLioMutation.SetDTO ->
            viewState.copy(dto = mutation.dto)
        is GalroLioMutation.SetLoadingViewState ->
            viewState.copy(bottomLoadingViewState = mutation.viewState)
        is GalroLioMutation.SetItemBookmarkStateChange ->
            viewState.copy(bookmarkViewStateChanges = mutation.changes)
        is GalroLioMutation.SetStoreBookmarkStateChange ->
            viewState.copy(storeBookmarkViewStateChanges = mutation.changes)
        is GalroLioMutation.SetCurrentImagesIndex ->
            viewState.copy(currentImageIndex = mutation.index)
        is GalroLioMutation.SetClickImageButton ->
            viewState.copy(clickNextButton = mutation.isClickNextButton)
        is GalroLioMutation.SetImagesPageNumberAnimationStateForStart ->
            viewState.copy(imagesPageNumberAnimationDidStart = mutation.isStart)
        is GalroLioMutation.SetImagesPageNumberAnimationStateForEnd ->
            viewState.copy(imagesPageNumberAnimationDidEnd = mutation.isEnd)
        is GalroLioMutation.AddClickedItemMoreEvents ->
            viewState.copy(clickedItemMoreEvents = mutation.events)
        else -> viewState
    }

    /**
     * This is an RxJava Function for onErrorResumeNext: it ignores the throwable and emits one
     * list holding a Message navigation with a fixed text.
     */
    private object ConnectionErrorNavigator :
        io.reactivex.rxjava3.functions.Function<Throwable, Observable<List<GalroLioMutation>>> {

        override fun apply(it: Throwable): Observable<List<GalroLioMutation>> =
            Observable.just(
                listOf(
                    GalroLioMutation.Navigate(
                        Navigation.Message("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
                    )
                )
            )
    }

    /**
     * This has the same behaviour and text as ConnectionErrorNavigator and is used only by the
     * unbookmark branch.
     */
    private object ConnectionErrorNavigatorAlt :
        io.reactivex.rxjava3.functions.Function<Throwable, Observable<List<GalroLioMutation>>> {

        override fun apply(it: Throwable): Observable<List<GalroLioMutation>> =
            Observable.just(
                listOf(
                    GalroLioMutation.Navigate(
                        Navigation.Message("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
                    )
                )
            )
    }
}
