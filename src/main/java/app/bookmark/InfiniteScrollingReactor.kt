package app.bookmark

import app.bookmark.InfiniteScrollingReactor.Mutation.Navigate
import app.bookmark.InfiniteScrollingReactor.Mutation.SetBottomLoading
import app.bookmark.InfiniteScrollingReactor.Mutation.SetContent
import app.bookmark.InfiniteScrollingReactor.Mutation.SetContentChanges
import app.bookmark.InfiniteScrollingReactor.Mutation.SetCurrentPage
import app.bookmark.InfiniteScrollingReactor.Mutation.SetInitialLoading
import app.bookmark.InfiniteScrollingReactor.Mutation.SetNoHitsView
import app.bookmark.InfiniteScrollingReactor.Mutation.SetRefreshLoading
import android.content.Context
import app.common2.ToastUtils
import app.common2.observeOnMain
import app.model.content.InfiniteScrollingViewState
import app.sku.SkuButtonBusElement
import app.skulist.viewstate.SkusLoadingViewState
import app.support.AnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.miratia.analytics.AnalyticsInputImpl
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.sku.ButtonInfo
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.sku.BookmarkSkuEventHolder
import jp.miratia.kinarinoapp.service.eventbus.sku.SkuButtonBusHolder
import jp.miratia.kinarinoapp.service.webapi.MallItemSkusWebAPI
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import mvi.reactor.Reactor
import mypocket.MagazineRepository

/**
 * Reactor behind the paged lists. Pages are requested by number from the tracker, starting at 1,
 * and appended until a page reports isLastPage. Items arriving on changeStream are kept in
 * contentChanges so the list can apply them to the loaded pages; actions among them, and those on
 * additionalActionSources, are dispatched.
 */
open class InfiniteScrollingReactor(
    initialState: InfiniteScrollingViewState,
    analyticsTracker: AnalyticsTracker<*>,
    private val screenTracker: DeferredCatalystInput? = null,
    // The screen's pocket repository (MagazineRepository): a bookmark asks for the pocket promotion
    // only when a pocket exists. Navigation leaves through the effect stream.
    protected val activity: Any? = null,
    changeStream: Observable<out Any> = Observable.empty(),
    additionalActionSources: Observable<out InfiniteScrollingReactor.Action> = Observable.empty(),
    // Requests the first page on Reload, where a list reloads from another source.
    reloadTracker: AnalyticsTracker<*> = analyticsTracker,
    private val eventTracker: DeferredFirebaseParams? = null,
    // Title of the loading view when the first page fails; the loading view's own default otherwise.
    failureStatus: String? = null,
    // Where the SKU rows' failure toasts are shown; none are shown without it.
    private val weakReference: WeakReference<Context?>? = null,
) : Reactor<InfiniteScrollingReactor.Action, InfiniteScrollingReactor.Mutation, InfiniteScrollingViewState>(
    initialState,
    changeStream.map { if (it is InfiniteScrollingReactor.Action) it else InfiniteScrollingReactor.Action.AddChange(it) }
        .mergeWith(additionalActionSources)
) {

    @Suppress("UNCHECKED_CAST")
    private val tracker = analyticsTracker as AnalyticsTracker<Any>

    @Suppress("UNCHECKED_CAST")
    private val reloadTracker = reloadTracker as AnalyticsTracker<Any>

    private val errorState = failureStatus?.let { LoadingViewState(false, true, it) } ?: LoadingViewState(false, true)

    // The input of the last loaded first page, sent again when the screen is shown.
    private var lastTrackingInput: AnalyticsInputImpl? = null

    sealed class Action {
        object Initialize : Action()
        object LoadFirstPage : Action()
        object LoadNextPage : Action()
        // Sent by the scroll listener near the end of the list, so it asks for the next page.
        object Refresh : Action()
        object Reload : Action()
        object Rerender : Action()
        object Show : Action()
        data class AddChange(val change: Any) : Action()
        // A tap in the list; the navigation leaves through the effect stream to the screen's navigator.
        data class Navigate(val navigation: Any) : Action()
        // The list element's new state comes back through the bookmark buses, not as a mutation.
        data class Bookmark(val readingViewState: ReadingListElementViewState) : Action()
        data class Unbookmark(val readingViewState: ReadingListElementViewState) : Action()
        // A SKU row's button. The row's loading state and the SKU with its new button go out on
        // the SKU buses, which the list takes back as changes.
        data class AddCart(val sku: MallSkuDTO) : Action()
        data class RegisterRestockNotice(val sku: MallSkuDTO, val areNotificationsEnabled: Boolean, val actionPage: String) : Action()
        data class UnregisterRestockNotice(val sku: MallSkuDTO, val areNotificationsEnabled: Boolean) : Action()
        // Like Bookmark, the new state comes back through the bookmark buses.
        data class SkuBookmark(val sku: MallSkuDTO, val areNotificationsEnabled: Boolean, val actionPage: String) : Action()
        data class SkuUnbookmark(val sku: MallSkuDTO, val areNotificationsEnabled: Boolean) : Action()
        data class StoreBookmark(val store: MallStoreDTO) : Action()
        data class StoreUnbookmark(val store: MallStoreDTO) : Action()
        // Removes one entry from a pocket; the list reloads from the deleted-contents bus.
        data class DeletePocketSkuResource(val pocketId: Int, val sku: MallSkuDTO) : Action()
        data class DeletePocketReadingResource(val pocketId: Int, val readingViewState: ReadingListElementViewState) : Action()
    }

    sealed class Mutation {
        data class SetContent(val isShownContent: Boolean, val contentDTOs: List<Any>, val isReachedLastPage: Boolean) : Mutation()
        data class SetNoHitsView(val showNoHitsView: Boolean) : Mutation()
        data class SetInitialLoading(val state: LoadingViewState) : Mutation()
        data class SetBottomLoading(val state: LoadingViewState) : Mutation()
        data class SetRefreshLoading(val isRefreshing: Boolean) : Mutation()
        data class SetCurrentPage(val page: Int) : Mutation()
        data class SetContentChanges(val changes: List<Any>) : Mutation()
        data class Navigate(val navigation: Any) : Mutation()
    }

    final override fun mutate(action: Action): Observable<List<Mutation>> = handleAction(action)

    open fun handleAction(action: Action): Observable<List<Mutation>> {
        val state = currentViewState
        return when (action) {
            Action.Initialize -> Observable.just(
                listOf(SetContent(false, emptyList(), false), SetCurrentPage(0), SetContentChanges(emptyList()))
            )
            Action.LoadFirstPage ->
                // With pages shown, the bottom row's retry sends this: the failed next page loads again.
                if (state.isShownContent && state.bottomLoadingViewState.isError) handleAction(Action.LoadNextPage)
                else if (state.isLoading || state.isShownContent) Observable.empty()
                else Observable.concat(
                    Observable.just(listOf(SetInitialLoading(LoadingViewState(true)), SetNoHitsView(false))),
                    request(1).map { dto ->
                        listOf(SetInitialLoading(LoadingViewState()), SetCurrentPage(1)) + firstPage(dto)
                    }.onErrorReturn { listOf(SetInitialLoading(errorState)) }
                )
            Action.LoadNextPage, Action.Refresh ->
                if (state.isLoading || !state.isShownContent || state.isReachedLastPage) Observable.empty()
                else Observable.concat(
                    Observable.just(listOf<Mutation>(SetBottomLoading(LoadingViewState(true)))),
                    request(state.currentPage + 1).map { dto ->
                        // Read when the page arrives, so changes made meanwhile are kept.
                        val current = currentViewState
                        listOf(
                            SetBottomLoading(LoadingViewState()),
                            SetCurrentPage(state.currentPage + 1),
                            SetContent(true, current.contentDTOs + dto, (dto as InfiniteScrollingDTO).isLastPage)
                        )
                    }.onErrorReturn { listOf(SetBottomLoading(LoadingViewState(false, true))) }
                )
            Action.Reload ->
                if (state.isLoading) Observable.empty()
                else Observable.concat(
                    Observable.just(listOf<Mutation>(SetRefreshLoading(true))),
                    request(1, reloadTracker).map { dto ->
                        listOf(
                            SetRefreshLoading(false), SetInitialLoading(LoadingViewState()),
                            SetBottomLoading(LoadingViewState()), SetCurrentPage(1), SetContentChanges(emptyList())
                        ) + firstPage(dto)
                    }.onErrorReturn {
                        // The loaded pages stay; the error shows below them.
                        listOf(SetRefreshLoading(false), SetBottomLoading(LoadingViewState(false, true)))
                    }
                )
            Action.Rerender -> Observable.just(listOf(SetContentChanges(state.contentChanges)))
            Action.Show -> {
                lastTrackingInput?.let { screenTracker?.setInput(it) }
                Observable.empty()
            }
            is Action.AddChange -> Observable.just(listOf(SetContentChanges(state.contentChanges + action.change)))
            is Action.Navigate -> Observable.just(listOf(Navigate(action.navigation)))
            is Action.Bookmark -> bookmarkRequest(
                BookmarkActions.bookmark(action.readingViewState, (activity as? MagazineRepository)?.isMyPocketRegistered() == true)
            )
            is Action.Unbookmark -> bookmarkRequest(BookmarkActions.unbookmark(action.readingViewState))
            is Action.SkuBookmark -> bookmarkRequest(BookmarkActions.bookmarkSku(action.sku, action.areNotificationsEnabled))
            is Action.SkuUnbookmark -> bookmarkRequest(BookmarkActions.unbookmarkSku(action.sku, action.areNotificationsEnabled))
            is Action.StoreBookmark -> bookmarkRequest(BookmarkActions.bookmarkStore(action.store))
            is Action.StoreUnbookmark -> bookmarkRequest(BookmarkActions.unbookmarkStore(action.store))
            is Action.AddCart -> skuButtonRequest(action.sku, "カートの追加に失敗しました。", request = {
                MallItemSkusWebAPI().request.cart(action.sku.id)
                    .doOnNext { CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(it.cartItemCount) }
            })
            is Action.RegisterRestockNotice -> skuButtonRequest(
                action.sku,
                "再入荷通知の登録に失敗しました。",
                { MallItemSkusWebAPI().registerRestockNotice2(action.sku.id, action.areNotificationsEnabled) },
                { if (!it.needsDisplayNotificationModal) showToast("再入荷通知を登録しました。") }
            )
            is Action.UnregisterRestockNotice -> skuButtonRequest(action.sku, "再入荷通知の登録解除に失敗しました。", request = {
                MallItemSkusWebAPI().unregisterRestockNotice2(action.sku.id, action.areNotificationsEnabled)
            })
            is Action.DeletePocketSkuResource ->
                PocketRepository.fetchMallSku(action.pocketId, action.sku).subscribeOn(Schedulers.io()).onErrorComplete().flatMap { Observable.empty() }
            is Action.DeletePocketReadingResource ->
                PocketRepository.fetchReadingList(action.pocketId, action.readingViewState).subscribeOn(Schedulers.io()).onErrorComplete().flatMap { Observable.empty() }
        }
    }

    /**
     * Marks the SKU's row loading while the request runs. On success the new button goes out on
     * the SKU buses; on failure the row stops loading and the message is shown.
     */
    private fun <T : ButtonInfo> skuButtonRequest(
        sku: MallSkuDTO,
        failureMessage: String,
        request: () -> Observable<T>,
        onSuccess: (T) -> Unit = {}
    ): Observable<List<Mutation>> =
        request()
            .doOnSubscribe { BookmarkSkuEventHolder.skuLoadingViewEventBus.post(SkusLoadingViewState(sku.id, true)) }
            .subscribeOn(Schedulers.io())
            .observeOnMain()
            .doOnNext {
                SkuButtonBusHolder.skuButtonBus.post(SkuButtonBusElement(sku.id, it.buttonLabel, it.buttonActionType))
                BookmarkSkuEventHolder.skuDTOEventBus.post(sku.copy(buttonLabel = it.buttonLabel, buttonActionType = it.buttonActionType))
                BookmarkSkuEventHolder.skuLoadingViewEventBus.post(SkusLoadingViewState(sku.id, false, true))
                onSuccess(it)
            }
            .doOnError {
                BookmarkSkuEventHolder.skuLoadingViewEventBus.post(SkusLoadingViewState(sku.id))
                showToast(failureMessage)
            }
            .onErrorComplete()
            .flatMap { Observable.empty() }

    // The new state comes back through the bookmark buses, not as a mutation; a failed request
    // changes nothing.
    private fun bookmarkRequest(request: Observable<*>): Observable<List<Mutation>> =
        request.subscribeOn(Schedulers.io()).onErrorComplete().flatMap { Observable.empty<List<Mutation>>() }

    private fun showToast(message: String) {
        weakReference?.get()?.let { ToastUtils.show(it, message) }
    }

    fun navigate(navigation: Any) = dispatch(Action.Navigate(navigation))

    private fun firstPage(dto: Any): List<Mutation> {
        val page = dto as InfiniteScrollingDTO
        return listOf(
            SetContent(page.hasContents, if (page.hasContents) listOf(dto) else emptyList(), page.isLastPage),
            SetNoHitsView(!page.hasContents)
        )
    }

    private fun request(page: Int, source: AnalyticsTracker<Any> = tracker): Observable<Any> =
        source.buildRequest(page)
            .subscribeOn(Schedulers.io())
            .doOnNext { dto ->
                source.buildTrackingInput(page, dto)?.let {
                    if (page == 1) lastTrackingInput = it
                    screenTracker?.setInput(it)
                }
                source.buildAnalyticsParams(page, dto)?.let { eventTracker?.setParams(it) }
            }

    override fun reduce(viewState: InfiniteScrollingViewState, mutation: Mutation): InfiniteScrollingViewState =
        when (mutation) {
            is SetContent -> viewState.copy(
                isShownContent = mutation.isShownContent,
                contentDTOs = mutation.contentDTOs,
                isReachedLastPage = mutation.isReachedLastPage
            )
            is SetNoHitsView -> viewState.copy(isShownNoHits = mutation.showNoHitsView)
            is SetInitialLoading -> viewState.copy(initialLoadingViewState = mutation.state)
            is SetBottomLoading -> viewState.copy(bottomLoadingViewState = mutation.state)
            is SetRefreshLoading -> viewState.copy(isRefreshLoading = mutation.isRefreshing)
            is SetCurrentPage -> viewState.copy(currentPage = mutation.page)
            is SetContentChanges -> viewState.copy(contentChanges = mutation.changes)
            is Navigate -> viewState
        }

    override fun processEffect(mutation: Mutation): Observable<out Any> =
        if (mutation is Navigate) Observable.just(mutation.navigation) else Observable.empty()
}
