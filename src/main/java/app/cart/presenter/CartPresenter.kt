/*
 * Drives the cart screen in an MVI loop: mutate turns each user action into ordered lists of
 * mutations, reduce folds each mutation into a new CartViewState, and processEffect turns Navigate
 * mutations into one-off destinations such as toasts. Actions that call the network emit their
 * start-of-work mutations first, then the result or an error fallback, by concatenating streams.
 * Remote results also post the cart item count to the shared badge bus, and adding an item also
 * posts to the reload bus. Several steps read currentViewState while building mutations, so they
 * depend on the state the base Reactor holds at that moment.
 */
package app.cart.presenter

import app.common2.toStream
import app.navigation3.DeepLinkDestination
import app.proxy.data.ProxyUserService
import cart.viewstate.CartViewState
import io.reactivex.rxjava3.core.Observable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.cart.CartDTO
import jp.miratia.dto.cart.CartOrderDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.analytics.FacebookAnalytics
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.CartEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.webapi.MallItemSkusWebAPI
import jp.miratia.repository.item.HistoryItemDatesRepository
import mvi.reactor.Reactor
import app.skulist.viewstate.SkusLoadingViewState

/**
 * カート画面Presenter
 */
class CartPresenter(
    viewState: CartViewState,
    actionStream: Observable<CartAction>,
    private val pvAnalytics: DeferredCatalystInput,
    private val repository: ProxyUserService,
    private val historyItemDatesRepository: HistoryItemDatesRepository
) : Reactor<CartPresenter.CartAction, CartPresenter.CartMutation, CartViewState>(viewState, actionStream) {

    /**
     * Inputs from the view; Load is dropped while refresh loading is set, but Refresh has no such
     * guard.
     */
    sealed class CartAction {
        object Refresh : CartAction()
        object Load : CartAction()
        data class AddCart(val skuId: Int) : CartAction()
        data class RemoveCartItem(val skuId: Int) : CartAction()
        data class ChangeCartItemCount(val skuId: Int, val quantity: Int) : CartAction()
        data class ChangeItemBookmarkState(val change: BookmarkEvent.ItemEvent) : CartAction()
        data class Navigate(val navigation: DeepLinkDestination) : CartAction()
    }

    /**
     * State changes fed to reduce; Navigate changes no state and only surfaces through
     * processEffect.
     */
    sealed class CartMutation {
        data class SetDTO(val dto: CartDTO) : CartMutation()
        data class SetOrderDTO(val dto: CartOrderDTO) : CartMutation()
        data class SetProgressVisible(val isProgressVisible: Boolean) : CartMutation()
        data class SetRefreshEnabled(val isRefreshEnabled: Boolean) : CartMutation()
        data class SetRefreshLoading(val isRefreshLoading: Boolean) : CartMutation()
        data class SetShownContent(val isShown: Boolean) : CartMutation()
        data class SetLoadingViewState(val viewState: LoadingViewState) : CartMutation()
        data class SetItemBookmarkStateChange(val changes: List<BookmarkEvent.ItemEvent>) : CartMutation()
        data class AddSkuLoadingViewStateChange(val change: SkusLoadingViewState) : CartMutation()
        data class Navigate(val navigation: DeepLinkDestination) : CartMutation()
    }

    /**
     * Builds the whole load sequence for both the initial load and refresh; isRefresh chooses the
     * flag values the start mutations carry and whether refresh is enabled again on success.
     */
    private fun loadCart(isRefresh: Boolean): Observable<List<CartMutation>> {
        val startRefreshLoading = Observable.just(
            listOf(CartMutation.SetRefreshLoading(isRefresh.not()))
        )
        // The copy is taken from currentViewState when loadCart is called, so the other fields of
        // the loading state are kept and only isLoading and isError change.
        val startLoading = Observable.just(
            listOf(
                CartMutation.SetLoadingViewState(
                    currentViewState.loadingViewState.copy(
                        isLoading = isRefresh,
                        isError = false
                    )
                )
            )
        )
        // The item ids from history go out with the request; the resulting CartDTO's catalyst data
        // is handed to page-view analytics before any mutation is built.
        val loadCart = repository.saveUsers(historyItemDatesRepository.getItemIds())
            .doOnNext {
                pvAnalytics.setInput(AnalyticsInputImpl.State(it.catalyst.trackState, it.catalyst.parameters))
            }.flatMap {
                // The badge count is posted as a side effect before the view state updates, so
                // listeners on the bus get the new count even if this screen's state is not yet
                // reduced.
                CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(it.cartItemCount)
                // These pass through reduce in list order; SetDTO comes last and also clears
                // orderChanges, so per-item order updates from earlier removals or count changes
                // are discarded once a fresh cart arrives.
                val messages = mutableListOf<CartMutation>(
                    CartMutation.SetRefreshLoading(false),
                    CartMutation.SetProgressVisible(false),
                    CartMutation.SetShownContent(true),
                    CartMutation.SetLoadingViewState(
                        currentViewState.loadingViewState.copy(
                            isLoading = false,
                            isError = false
                        )
                    ),
                    CartMutation.SetDTO(it)
                )
                // Only a Refresh sets refresh enabled again; a plain Load leaves isRefreshEnabled
                // as it was.
                if (isRefresh) {
                    messages.add(CartMutation.SetRefreshEnabled(true))
                }
                return@flatMap Observable.just<List<CartMutation>>(messages)
            }.onErrorResumeNext { _: Throwable ->
                Observable.just(
                    listOf<CartMutation>(
                        CartMutation.SetRefreshLoading(false),
                        CartMutation.SetProgressVisible(false),
                        CartMutation.SetLoadingViewState(
                            currentViewState.loadingViewState.copy(
                                isLoading = false,
                                isError = true
                            )
                        ),
                        CartMutation.Navigate(DeepLinkDestination.ShowToast("失敗しました。時間を置いてもう一度実行してください。"))
                    )
                )
            }

        // concat subscribes to one source after another, so both start mutations reach reduce
        // before the result; since any failure is turned into a mutation list with isError set and
        // a retry toast, the action stream does not end on an error here.
        return Observable.concat(
            startRefreshLoading,
            startLoading,
            loadCart.toStream()
        )
    }

    /**
     * Maps each action to a stream of mutation lists; every branch that calls the network turns
     * its error into mutations, so one failed request does not stop later actions.
     */
    override fun mutate(action: CartAction): Observable<List<CartMutation>> {
        return when (action) {
            is CartAction.Refresh -> loadCart(true)
            is CartAction.Load -> {
                // loadCart(false) emits SetRefreshLoading(true) first, so a second Load arriving
                // before the result is ignored; two quick Loads give one request.
                if (currentViewState.isRefreshLoading) {
                    return Observable.empty()
                }
                loadCart(false)
            }
            is CartAction.AddCart -> {
                val startProgress = Observable.just(
                    listOf(
                        CartMutation.AddSkuLoadingViewStateChange(
                            SkusLoadingViewState(action.skuId, true)
                        )
                    )
                )
                // A new API client is made for each add; the first emission marks this SKU as
                // loading, and the result appends a finished entry for the same skuId.
                val addCart = MallItemSkusWebAPI().request.cart(action.skuId)
                    .flatMap {
                        CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(it.cartItemCount)
                        // Besides the badge count, a reload signal with no payload is posted for
                        // listeners on the cart reload bus.
                        CartEventBusHolder.getReloadBus().post(Unit)
                        Observable.just(
                            listOf<CartMutation>(
                                CartMutation.AddSkuLoadingViewStateChange(
                                    SkusLoadingViewState(action.skuId, false, true)
                                )
                            )
                        )
                    }
                    .doOnNext {
                        // Placed after flatMap, so the add-to-cart event is logged only for a
                        // successful response, not for the error fallback.
                        FacebookAnalytics.logAddToCart()
                    }
                    .onErrorResumeNext { _: Throwable ->
                        Observable.just(
                            listOf<CartMutation>(
                                CartMutation.Navigate(DeepLinkDestination.ShowToast("カートの追加に失敗しました。")),
                                CartMutation.AddSkuLoadingViewStateChange(SkusLoadingViewState(action.skuId))
                            )
                        )
                    }
                Observable.concat(
                    startProgress,
                    addCart.toStream()
                )
            }
            is CartAction.RemoveCartItem -> {
                // Shows the blocking progress until the request finishes; both success and failure
                // hide it again.
                val startProgress = Observable.just(listOf(CartMutation.SetProgressVisible(true)))
                // The response is a CartOrderDTO; reduce appends its order to orderChanges instead
                // of replacing the whole cart.
                val removeCart = repository.getUser(action.skuId)
                    .flatMap {
                        CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(it.cartItemCount)
                        Observable.just(
                            listOf<CartMutation>(
                                CartMutation.SetProgressVisible(false),
                                CartMutation.SetOrderDTO(it),
                                CartMutation.SetShownContent(true)
                            )
                        )
                    }
                    .onErrorResumeNext { _: Throwable ->
                        Observable.just(
                            listOf<CartMutation>(
                                CartMutation.SetProgressVisible(false),
                                CartMutation.Navigate(DeepLinkDestination.ShowToast("失敗しました。時間を置いてもう一度実行してください。"))
                            )
                        )
                    }
                Observable.concat(
                    startProgress,
                    removeCart.toStream()
                )
            }
            is CartAction.ChangeCartItemCount -> {
                val startProgress = Observable.just(listOf(CartMutation.SetProgressVisible(true)))
                // Same shape as removal, with the new quantity sent for skuId; unlike removal,
                // success and failure here also clear refresh loading.
                val changeCartItemCount = repository.getUsers(action.skuId, action.quantity)
                    .flatMap {
                        CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(it.cartItemCount)
                        Observable.just(
                            listOf<CartMutation>(
                                CartMutation.SetRefreshLoading(false),
                                CartMutation.SetProgressVisible(false),
                                CartMutation.SetOrderDTO(it),
                                CartMutation.SetShownContent(true)
                            )
                        )
                    }
                    .onErrorResumeNext { _: Throwable ->
                        Observable.just(
                            listOf<CartMutation>(
                                CartMutation.SetRefreshLoading(false),
                                CartMutation.SetProgressVisible(false),
                                CartMutation.Navigate(DeepLinkDestination.ShowToast("失敗しました。時間を置いてもう一度実行してください。"))
                            )
                        )
                    }
                Observable.concat(
                    startProgress,
                    changeCartItemCount.toStream()
                )
            }
            is CartAction.ChangeItemBookmarkState -> {
                // The new change is appended to a copy of the current list, so the list grows by
                // one per change and keeps earlier changes in order.
                Observable.just(
                    listOf(
                        CartMutation.SetItemBookmarkStateChange(
                            currentViewState.bookmarkViewStateChanges.toMutableList().apply {
                                add(action.change)
                            }
                        )
                    )
                )
            }
            is CartAction.Navigate -> {
                // Passed straight through so processEffect can emit the destination.
                Observable.just(
                    listOf(
                        CartMutation.Navigate(action.navigation)
                    )
                )
            }
        }
    }

    /**
     * Only Navigate mutations produce an effect and all others yield an empty stream, so toasts
     * and navigation fire once per mutation instead of being kept in the view state.
     */
    override fun processEffect(mutation: CartMutation): Observable<DeepLinkDestination> {
        return if (mutation is CartMutation.Navigate) {
            Observable.just(mutation.navigation)
        } else {
            Observable.empty()
        }
    }

    /**
     * Each branch copies the state and changes one field; list-valued fields are extended on a
     * copy, so earlier state objects are not modified.
     */
    override fun reduce(viewState: CartViewState, mutation: CartMutation): CartViewState {
        return when (mutation) {
            is CartMutation.SetRefreshLoading ->
                viewState.copy(isRefreshLoading = mutation.isRefreshLoading)
            is CartMutation.SetRefreshEnabled ->
                viewState.copy(isRefreshEnabled = mutation.isRefreshEnabled)
            is CartMutation.SetProgressVisible ->
                viewState.copy(isProgressVisible = mutation.isProgressVisible)
            is CartMutation.SetLoadingViewState ->
                viewState.copy(loadingViewState = mutation.viewState)
            is CartMutation.SetShownContent ->
                viewState.copy(isShownContent = mutation.isShown)
            is CartMutation.SetDTO ->
                viewState.copy(cart = mutation.dto, orderChanges = emptyList())
            is CartMutation.SetOrderDTO ->
                viewState.copy(orderChanges = viewState.orderChanges.toMutableList().apply { add(mutation.dto.order) })
            is CartMutation.SetItemBookmarkStateChange ->
                viewState.copy(bookmarkViewStateChanges = mutation.changes)
            is CartMutation.AddSkuLoadingViewStateChange ->
                viewState.copy(
                    skuLoadingViewStateChanges = currentViewState.skuLoadingViewStateChanges.toMutableList().apply {
                        // Each SKU update is appended, not merged, so one add leaves a start entry
                        // and then a result entry for the same skuId.
                        add(mutation.change)
                    }
                )
            is CartMutation.Navigate ->
                viewState
        }
    }
}
