/*
 * Loads one order's details through an MVI Reactor: a UiState.Empty action becomes lists of
 * mutations, and reduce folds them into OrderDetailViewState. A loading state is emitted before
 * the request. Success sets the loaded flag, the loading state and the order together. Failure
 * sets only an error loading state.
 */
package app.orderdetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import state.UiState
import app.common2.applySchedulers
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.order.OrderDetailRootDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.webapi.MypageWebAPI
import mvi.reactor.Reactor
import viewstate.OrderDetailViewState

class OrderDetailPresenter(
    viewState: OrderDetailViewState,
    private val orderId: Int,
    private val isGuest: Boolean,
    private val pvAnalytics: DeferredCatalystInput
) : Reactor<UiState, OrderDetailPresenter.Mutation, OrderDetailViewState>(viewState) {

    private val request = MypageWebAPI().request

    /**
     * isGuest picks the guest endpoint or the member endpoint; both take the same orderId.
     */
    private fun fetchOrder(): Observable<OrderDetailRootDTO> {
        return if (isGuest) {
            request.guestOrder(orderId)
        } else {
            request.order(orderId)
        }
    }

    sealed class Mutation {
        data class SetDTO(val dto: OrderDetailRootDTO.OrderDetail) : Mutation()
        data class SetLoaded(val isLoaded: Boolean) : Mutation()
        data class SetLoading(val viewState: LoadingViewState) : Mutation()
    }

    override fun mutate(action: UiState): Observable<List<Mutation>> = when (action) {
        // Only load once: skip when already loaded or a load is in progress
        is UiState.Empty -> if (!(currentViewState.isLoaded or currentViewState.isLoading)) {
            // concat emits the loading list first and subscribes to the request only after that,
            // so the loading state comes before any result.
            Observable.concat(
                Observable.just(listOf(
                    Mutation.SetLoading(LoadingViewState(
                        isLoading = true,
                        isError = false
                    ))
                )),
                fetchOrder().flatMap { dto ->
                    val catalyst: CatalystTrackStateDTO? = dto.catalyst
                    // Tracking data from the response goes to analytics before the mutations are
                    // emitted; a response without it leaves the input unset.
                    if (catalyst != null) {
                        pvAnalytics.setInput(AnalyticsInputImpl.State(catalyst.trackState, catalyst.parameters))
                    }
                    // All three mutations are one emission, so they reach the Reactor together.
                    Observable.just(listOf(
                        Mutation.SetLoaded(true),
                        Mutation.SetLoading(LoadingViewState(
                            isLoading = false,
                            isError = false
                        )),
                        Mutation.SetDTO(dto.order)
                    ))
                }.onErrorResumeNext(Function {
                    // A failure emits no SetLoaded, so isLoaded stays false, and no SetDTO, so any
                    // earlier order data is kept.
                    Observable.just(listOf(Mutation.SetLoading(LoadingViewState(isLoading = false, isError = true))))
                }).applySchedulers()
            )
        } else {
            Observable.empty()
        }
    }

    override fun processEffect(mutation: Mutation): Observable<Mutation> = Observable.empty()

    override fun reduce(viewState: OrderDetailViewState, mutation: Mutation): OrderDetailViewState {
        return when (mutation) {
            is Mutation.SetDTO -> viewState.copy(orderDetail = mutation.dto)
            is Mutation.SetLoaded -> viewState.copy(isLoaded = mutation.isLoaded)
            is Mutation.SetLoading -> viewState.copy(loadingState = mutation.viewState)
        }
    }
}
