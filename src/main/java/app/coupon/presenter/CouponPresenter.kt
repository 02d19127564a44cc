/*
 * Drives a coupon detail screen: it loads a coupon by the id held in the current view state, lets
 * the user receive a coupon, and records bookmark changes and navigation requests. mutate turns
 * each ViewAction into a stream of mutation lists, reduce applies one mutation at a time to
 * produce a new CouponViewState, and processEffect passes Navigate mutations on as
 * NavigationEvents such as toasts and dialogs. Both network actions first emit a loading state and
 * then one list from the request that ends loading. A finished receive dispatches Idle, so the
 * coupon is loaded again afterwards. Analytics state is submitted for each coupon response that
 * arrives.
 */
package app.coupon.presenter

import io.reactivex.rxjava3.core.Observable
import action.ViewAction
import app.common2.applySchedulers
import coupon.CouponViewState
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.coupon.CouponDetailDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.webapi.CouponWebAPI
import app.navigation4.NavigationEvent
import mvi.reactor.Reactor
import retrofit2.HttpException

class CouponPresenter(
    viewState: CouponViewState,
    actionStream: Observable<ViewAction>,
    private val pvAnalytics: StateSender
) : Reactor<ViewAction, CouponPresenter.PresenterMutation, CouponViewState>(viewState, actionStream) {
    /**
     * The four changes the presenter can make. Each case compares and hashes only its one wrapped
     * value, so two instances with equal payloads are equal.
     */
    sealed class PresenterMutation {
        class SetLoadingViewState(val viewState: LoadingViewState) : PresenterMutation() {
            override fun toString(): String = "SetLoadingViewState(viewState=$viewState)"

            /**
             * Checks for the same instance first, then the type, then the payload, so a different
             * subclass carrying an equal value is never equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SetLoadingViewState) return false
                if (viewState != other.viewState) return false
                return true
            }

            override fun hashCode(): Int {
                return viewState.hashCode()
            }
        }

        class SetDTO(val couponDetailDTO: CouponDetailDTO) : PresenterMutation() {
            override fun toString(): String = "SetDTO(couponDetailDTO=$couponDetailDTO)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SetDTO) return false
                if (couponDetailDTO != other.couponDetailDTO) return false
                return true
            }

            override fun hashCode(): Int {
                return couponDetailDTO.hashCode()
            }
        }

        class AddItemBookmarkStateChange(val item: BookmarkEvent.ItemEvent) : PresenterMutation() {
            override fun toString(): String = "AddItemBookmarkStateChange(item=$item)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AddItemBookmarkStateChange) return false
                if (item != other.item) return false
                return true
            }

            override fun hashCode(): Int {
                return item.hashCode()
            }
        }

        class Navigate(val navigation: NavigationEvent) : PresenterMutation() {
            override fun toString(): String = "Navigate(navigation=$navigation)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Navigate) return false
                if (navigation != other.navigation) return false
                return true
            }

            override fun hashCode(): Int {
                return navigation.hashCode()
            }
        }
    }

    /**
     * Idle and ReceiveMiratiaCoupon always emit a loading list first and then one list from the
     * request; other actions emit one list at once.
     */
    override fun mutate(action: ViewAction): Observable<List<PresenterMutation>> {
        return when (action) {
            is ViewAction.Idle -> {
                // The copy keeps every other field of the current loading state and only turns
                // loading on and clears any earlier error.
                val updateLoadingViewState = Observable.just(
                    listOf(
                        PresenterMutation.SetLoadingViewState(
                            currentViewState.loadingViewState.copy(
                                isLoading = true,
                                isError = false
                            )
                        )
                    )
                )

                // A new request object is built on every Idle, and the id is read from the view
                // state at the moment mutate runs.
                val dtoMutation = CouponWebAPI().createRequest()
                    .get(currentViewState.id)
                    .doOnNext {
                        // doOnNext runs before flatMap, so the analytics state is sent for each
                        // response before its mutations are built.
                        pvAnalytics.submitState(
                            input = AnalyticsInputImpl.State(it.catalyst.trackState, it.catalyst.parameters)
                        )
                    }
                    .flatMap {
                        // Ending loading and setting the coupon go out together in one list, so
                        // the view gets both in one emission.
                        Observable.just(
                            listOf(
                                PresenterMutation.SetLoadingViewState(
                                    currentViewState.loadingViewState.copy(
                                        isLoading = false,
                                        isError = false
                                    )
                                ),
                                PresenterMutation.SetDTO(it)
                            )
                        )
                    }
                    .onErrorResumeNext {
                        // A missing coupon only ends loading; other failures show an error.
                        if (it is HttpException && it.code() == ErrorResponseCode.NotFound.code) {
                            // The coupon detail already in the state is left as it is, and no
                            // toast is shown.
                            Observable.just(
                                listOf(
                                    PresenterMutation.SetLoadingViewState(
                                        currentViewState.loadingViewState.copy(
                                            isLoading = false,
                                            isError = false
                                        )
                                    )
                                )
                            )
                        } else {
                            // This branch also covers errors that are not HTTP errors, since only
                            // a NotFound HttpException takes the other one.
                            Observable.just(
                                listOf(
                                    PresenterMutation.SetLoadingViewState(
                                        currentViewState.loadingViewState.copy(
                                            isLoading = false,
                                            isError = true
                                        )
                                    ),
                                    PresenterMutation.Navigate(
                                        NavigationEvent.ShowToast(
                                            R.string.error_message_can_not_connect_to_server
                                        )
                                    )
                                )
                            )
                        }
                    }

                // concat subscribes to the request only after the loading list has been emitted,
                // so loading is always shown before any result; applySchedulers is applied only to
                // the request part.
                Observable.concat(updateLoadingViewState, dtoMutation.applySchedulers())
            }
            is ViewAction.ChangeItemBookmarkState -> {
                // Forwards the bookmark event unchanged; reduce appends it to the view state's
                // list.
                Observable.just(
                    listOf(PresenterMutation.AddItemBookmarkStateChange(action.item))
                )
            }
            is ViewAction.Navigate -> {
                // Only processEffect acts on this mutation; reduce leaves the state unchanged for
                // it.
                Observable.just(
                    listOf(PresenterMutation.Navigate(action.navigation))
                )
            }
            is ViewAction.ReceiveMiratiaCoupon -> {
                // Same loading start as for Idle: loading on, error cleared, other fields copied.
                val updateLoadingViewState1 = Observable.just(
                    listOf(
                        PresenterMutation.SetLoadingViewState(
                            currentViewState.loadingViewState.copy(
                                isLoading = true,
                                isError = false
                            )
                        )
                    )
                )
                // The coupon id comes from the action, not from the view state.
                val result = CouponWebAPI().createRequest().receiveCoupon(action.couponId)
                    .flatMap {
                        // A successful receive ends loading and shows a toast; the coupon itself
                        // is reloaded by the later Idle dispatch.
                        Observable.just(
                            listOf(
                                PresenterMutation.SetLoadingViewState(
                                    currentViewState.loadingViewState.copy(
                                        isLoading = false,
                                        isError = false
                                    )
                                ),
                                PresenterMutation.Navigate(
                                    NavigationEvent.ShowToast(
                                        R.string.see_coupon_list
                                    )
                                )
                            )
                        )
                    }
                    .onErrorResumeNext {
                        // Errors that are not HTTP errors give a null code, which falls into the
                        // else branch below.
                        val code = if (it is HttpException) {
                            it.code()
                        } else {
                            null
                        }

                        // Only a Conflict status shows the already-received toast; any other
                        // status, or a null code, opens the OK dialog.
                        val navigationEvent = when (code) {
                            ErrorResponseCode.Conflict.code -> {
                                NavigationEvent.ShowToast(R.string.error_already_received_coupon)
                            }
                            else -> {
                                NavigationEvent.ShowOkDialog(R.string.error_message_get_coupon)
                            }
                        }

                        // isError stays false on failure, so the screen keeps its content and the
                        // toast or dialog reports the problem. This fallback completes after its
                        // one list, so the doOnComplete below also dispatches Idle after a failed
                        // receive.
                        Observable.just(
                            listOf(
                                PresenterMutation.SetLoadingViewState(
                                    currentViewState.loadingViewState.copy(
                                        isLoading = false,
                                        isError = false
                                    )
                                ),
                                PresenterMutation.Navigate(navigationEvent)
                            )
                        )
                    }
                    .doOnComplete {
                        // Reload the coupon once receiving has finished.
                        dispatch(ViewAction.Idle)
                    }

                // As with Idle, the loading list is emitted before the receive request is
                // subscribed.
                Observable.concat(updateLoadingViewState1, result.applySchedulers())
            }
        }
    }

    /**
     * Returns a copy of the given state with one field replaced, depending on the mutation type.
     */
    override fun reduce(viewState: CouponViewState, mutation: PresenterMutation): CouponViewState {
        return when (mutation) {
            is PresenterMutation.SetDTO -> {
                viewState.copy(couponDetailDTO = mutation.couponDetailDTO)
            }
            is PresenterMutation.AddItemBookmarkStateChange -> {
                // The existing list is copied before the event is appended, so earlier changes
                // keep their order and repeated events are kept as separate entries.
                val itemBookmarkStates = currentViewState.itemBookmarkChanges.toMutableList()
                itemBookmarkStates.add(mutation.item)

                viewState.copy(itemBookmarkChanges = itemBookmarkStates)
            }
            is PresenterMutation.SetLoadingViewState -> {
                viewState.copy(loadingViewState = mutation.viewState)
            }
            is PresenterMutation.Navigate -> viewState
        }
    }

    /**
     * Emits exactly one navigation event for a Navigate mutation and none for all other mutations.
     */
    override fun processEffect(mutation: PresenterMutation): Observable<NavigationEvent> {
        return if (mutation is PresenterMutation.Navigate) {
            Observable.just(mutation.navigation)
        } else {
            Observable.empty()
        }
    }
}
