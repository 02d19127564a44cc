/*
 * Turns SKU list actions into lists of state mutations and folds those mutations into a
 * SkuListViewState. mutate hands each incoming action to handleAction, which calls the web APIs,
 * posts to the cart, badge and SKU button buses, and logs analytics. Each branch catches its own
 * errors and turns them into mutations such as toasts or error flags, so a failed request ends in
 * a normal mutation list. reduce applies one mutation at a time to the state. processEffect passes
 * only Navigate payloads on as outgoing effects, so modals and toasts also travel as mutations
 * that leave the state unchanged.
 */
package app.skulist

import app.bookmark.BookmarkActions
import app.cart.action.SkuAction
import app.common2.applySchedulers
import kotlin.Unit
import app.navigation2.NavigationEvent
import app.notification.modal.NotificationModalState
import app.skulist.viewstate.SkuListViewState
import app.skulist.viewstate.SkusLoadingViewState
import app.sku.SkuButtonBusElement
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.sku.ButtonInfo
import jp.miratia.dto.sku.MallSkuGroupDTO
import jp.miratia.dto.sku.MallSkuGroupsDTO
import jp.miratia.kinarinoapp.service.analytics.FacebookAnalytics
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.CartEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.sku.SkuButtonBusHolder
import jp.miratia.kinarinoapp.service.webapi.MallItemSkusWebAPI
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import jp.miratia.kinarinoapp.view.item.modal.NotificationModalType
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor

/**
 * A reactor whose actions are typed as Any, so mutate below is the only place they are narrowed to
 * SkuAction.
 */
class SkuListReducer(
    viewState: SkuListViewState,
    actionStream: Observable<out Any>
) : Reactor<Any, SkuListReducer.SkuListMutation, SkuListViewState>(viewState, actionStream) {

    /**
     * A branch with a request first emits an immediate list that marks loading, then the list
     * mapped from the response or the error. Bookmark, Unbookmark and ChangeSkuBookmarkState emit
     * no loading list.
     */
    fun handleAction(action: SkuAction): Observable<List<SkuListMutation>> {
        return when (action) {
            is SkuAction.Load -> {
                // The whole list is marked loading with no error before the request starts.
                val loading: Observable<List<SkuListMutation.SetLoadingViewState>> =
                    Observable.just(listOf(SkuListMutation.SetLoadingViewState(true, false)))
                // On success one list both clears loading and stores the groups DTO. On any error
                // the flags become (false, true) and the stream still completes normally.
                val skus =
                    MallItemsWebAPI().request.skus(action.itemId).flatMap { dto ->
                        Observable.just(listOf(
                            SkuListMutation.SetLoadingViewState(false, false),
                            SkuListMutation.SetDTO(dto))
                        )
                    }.onErrorResumeNext(Function { throwable ->
                        Observable.just(listOf(SkuListMutation.SetLoadingViewState(false, true)))
                    })
                // concat subscribes to the request only after the loading list has completed, so
                // loading always comes before the result.
                return Observable.concat(loading, skus.applySchedulers())
            }
            is SkuAction.Bookmark -> {
                // bookmarkSku yields a Boolean. true opens the bookmark notification modal with
                // the SKU image and the screen label, and false yields nothing.
                val bookmarked = BookmarkActions.bookmarkSku(action.mallSkuDTO, action.areNotificationsEnabled)
                    .flatMap<List<SkuListMutation>> { bookmarked ->
                        if (bookmarked) {
                            Observable.just(listOf(SkuListMutation.Navigate(
                                NotificationModalState.ShowNotificationModal(
                                    NotificationModalType.Bookmark(
                                        action.mallSkuDTO.imageUrl,
                                        "SKU一覧ダイアログ"
                                    )
                                )
                            )))
                        } else {
                            // An empty stream here means no mutation and no navigation when the
                            // bookmark was not made.
                            Observable.empty()
                        }
                    }.onErrorResumeNext(Function { throwable ->
                        Observable.just(listOf(SkuListMutation.Navigate(NavigationEvent.ShowLongToast("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"))))
                    })
                return bookmarked.applySchedulers()
            }
            is SkuAction.Unbookmark -> {
                // unbookmarkSku only posts to the buses, so nothing is passed on; only errors are
                // mapped here, to the offline toast.
                val bookmarked = BookmarkActions.unbookmarkSku(action.mallSkuDTO, action.areNotificationsEnabled).ignoreElements().toObservable<List<SkuListMutation>>()
                    .onErrorResumeNext(Function { throwable ->
                        Observable.just(listOf(SkuListMutation.Navigate(NavigationEvent.ShowLongToast("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。"))))
                    })
                return bookmarked.applySchedulers()
            }
            is SkuAction.ChangeSkuBookmarkState -> {
                // Applies a bookmark change reported from elsewhere straight to the matching SKU,
                // with no request.
                return Observable.just(listOf(SkuListMutation.SetSkuBookmark(action.skuId, action.bookmarkViewState)))
            }
            is SkuAction.AddCart -> {
                // Appends a (skuId, true) loading entry so this SKU shows as busy while the cart
                // request runs.
                val initial = Observable.just(listOf(SkuListMutation.AddSkuLoadingViewState(SkusLoadingViewState(action.mallSkuDTO.id, true))))
                // On success this posts the new cart item count to the badge bus before building
                // the mutations, so the badge updates even though the list is emitted later.
                val cart = MallItemSkusWebAPI().request.cart(action.mallSkuDTO.id).flatMap { result ->
                    CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(result.cartItemCount)
                    // NOTE カート追加成功時にCartEventBusへ追加成功のメッセージを送る
                    if (action.isNeedCartActionBroadcast) {
                        // The reload bus is notified only when the action asks for a broadcast.
                        CartEventBusHolder.getReloadBus().post(Unit)
                    }
                    Observable.just(listOf(
                        SkuListMutation.SetButtonInfo(action.mallSkuDTO.id, result),
                        SkuListMutation.Navigate(if (action.isNeedCartActionBroadcast) {
                            // The isNeedCartActionBroadcast flag also picks the modal state. With
                            // true the modal becomes Dismissed, and with false it becomes Hidden.
                            NotificationModalState.Dismissed
                        } else {
                            NotificationModalState.Hidden
                        }),
                        SkuListMutation.AddSkuLoadingViewState(SkusLoadingViewState(action.mallSkuDTO.id, false, true))
                    ))
                }.doOnNext {
                    // This sits before onErrorResumeNext, so it runs only for the success list,
                    // not for the failure list with the "add failed" toast.
                    FirebaseAnalyticsHolder.logEventParams(FirebaseAnalyticsParamsDTO.AddCartItemParamsDTO(action.mallSkuDTO.id,
                        action.mallSkuDTO.itemName,
                        action.mallSkuDTO.itemCategory1Name,
                        action.mallSkuDTO.itemBrandName,
                        "JPY",
                        action.mallSkuDTO.priceForFirebaseAnalytics))
                    // Facebook add-to-cart is logged after the Firebase event, once for each
                    // successful cart response.
                    FacebookAnalytics.logAddToCart()
                }.onErrorResumeNext(Function { throwable ->
                    Observable.just(listOf(SkuListMutation.Navigate(
                        NavigationEvent.ShowLongToast("カートの追加に失敗しました。")
                    ), SkuListMutation.AddSkuLoadingViewState(SkusLoadingViewState(action.mallSkuDTO.id))))
                })
                // The initial loading entry always comes before both the success list and the
                // failure list.
                return Observable.concat(initial, cart.applySchedulers())
            }
            is SkuAction.RegisterRestockNotice -> {
                // As with AddCart, the SKU is marked busy by appending a (skuId, true) entry.
                val initial = Observable.just(listOf(SkuListMutation.AddSkuLoadingViewState(SkusLoadingViewState(action.skuId, true))))
                // A successful registration posts the new button label and action type to the SKU
                // button bus. Screens listening there can then update the same SKU.
                val register = MallItemSkusWebAPI().registerRestockNotice2(action.skuId, action.areNotificationsEnabled).flatMap { buttonInfo ->
                    SkuButtonBusHolder.skuButtonBus.post(
                        SkuButtonBusElement(
                            action.skuId,
                            buttonInfo.buttonLabel,
                            buttonInfo.buttonActionType
                        )
                    )

                    // The response decides the feedback. If needsDisplayNotificationModal is set,
                    // the restock modal opens, and if not, a confirmation toast is shown.
                    val navigation = if (buttonInfo.needsDisplayNotificationModal) {
                        SkuListMutation.Navigate(NotificationModalState.ShowNotificationModal(
                            NotificationModalType.RestockNotice("SKU一覧ダイアログ")))
                    } else {
                        SkuListMutation.Navigate(NavigationEvent.ShowLongToast("再入荷通知を登録しました。"))
                    }

                    // The list holds three mutations in order: the new button info, then the
                    // navigation, then a one-argument loading entry for the SKU.
                    Observable.just(listOf(
                        SkuListMutation.SetButtonInfo(action.skuId, buttonInfo),
                        navigation,
                        SkuListMutation.AddSkuLoadingViewState(SkusLoadingViewState(action.skuId))))
                }.onErrorResumeNext(Function { throwable ->
                    Observable.just(listOf(SkuListMutation.Navigate(NavigationEvent.ShowLongToast("再入荷通知の登録に失敗しました。")), SkuListMutation.AddSkuLoadingViewState(SkusLoadingViewState(action.skuId))))
                })
                return Observable.concat(initial, register.applySchedulers())
            }
            is SkuAction.UnregisterRestockNotice -> {
                val initial = Observable.just(listOf(SkuListMutation.AddSkuLoadingViewState(SkusLoadingViewState(action.skuId, true))))
                // Works like registration but shows nothing on success. Only a failure produces a
                // toast, and both paths end with a one-argument loading entry.
                val register = MallItemSkusWebAPI().unregisterRestockNotice2(action.skuId, action.areNotificationsEnabled).flatMap { buttonInfo ->
                    SkuButtonBusHolder.skuButtonBus.post(
                        SkuButtonBusElement(
                            action.skuId,
                            buttonInfo.buttonLabel,
                            buttonInfo.buttonActionType
                        )
                    )
                    Observable.just(listOf(
                        SkuListMutation.SetButtonInfo(action.skuId, buttonInfo),
                        SkuListMutation.AddSkuLoadingViewState(SkusLoadingViewState(action.skuId))
                    ))
                }.onErrorResumeNext(Function { throwable ->
                    Observable.just(listOf(SkuListMutation.Navigate(NavigationEvent.ShowLongToast("再入荷通知の登録解除に失敗しました。")), SkuListMutation.AddSkuLoadingViewState(
                        SkusLoadingViewState(action.skuId)
                    )))
                })
                return Observable.concat(initial, register.applySchedulers())
            }
        }
    }

    /**
     * Precondition: every action on the stream must be a SkuAction, because the cast throws
     * ClassCastException for any other type.
     */
    override fun mutate(action: Any): Observable<List<SkuListMutation>> = handleAction(action as SkuAction)

    override fun processEffect(mutation: SkuListMutation): Observable<Any> {
        // Only Navigate produces an effect, and its payload is emitted as is, whether it is a
        // NavigationEvent or a NotificationModalState.
        if (mutation is SkuListMutation.Navigate) return Observable.just(mutation.navigation)
        return Observable.empty()
    }

    /**
     * Rebuilds every group and changes only the SKU whose id matches the mutation. For example,
     * SetButtonInfo with skuId 5 replaces the label and action type of SKU 5 and copies all other
     * SKUs as they are. A null skuGroups becomes an empty list, and other mutation types pass
     * every SKU through unchanged.
     */
    private fun updateSkuGroups(viewState: SkuListViewState, mutation: SkuListMutation): List<MallSkuGroupDTO> {
        return viewState.skuGroups.orEmpty().map { itemSkuGroup ->
            itemSkuGroup.itemSkus.map {
                when (mutation) {
                    is SkuListMutation.SetSkuBookmark -> {
                        if (it.id == mutation.skuId) {
                            // Both the bookmarked flag and the count come from the
                            // BookmarkViewState, so both always change together.
                            it.copy(
                                isBookmarked = mutation.bookmarkViewState.isBookmarked,
                                bookmarksCount = mutation.bookmarkViewState.bookmarksCount
                            )
                        } else {
                            it
                        }
                    }
                    is SkuListMutation.SetButtonInfo -> {
                        if (it.id == mutation.skuId) {
                            // Only the label and action type are copied from ButtonInfo, and its
                            // other fields, such as needsDisplayNotificationModal, are not stored.
                            it.copy(
                                buttonLabel = mutation.buttonInfo.buttonLabel,
                                buttonActionType = mutation.buttonInfo.buttonActionType
                            )
                        } else {
                            it
                        }
                    }
                    else -> it
                }
            }.let { skus ->
                MallSkuGroupDTO(itemSkuGroup.imageUrl, itemSkuGroup.title, skus, itemSkuGroup.saleState, itemSkuGroup.sellingState, itemSkuGroup.sellingStateColorTheme)
            }
        }
    }

    /**
     * Pure state transition. Navigate returns the same state, because its only effect is emitted
     * by processEffect.
     */
    override fun reduce(state: SkuListViewState, mutation: SkuListMutation): SkuListViewState {
        return when (mutation) {
            is SkuListMutation.SetLoadingViewState -> state.copy(
                loadingViewState = LoadingViewState(mutation.isLoading, mutation.isError)
            )
            is SkuListMutation.SetDTO -> state.copy(skuGroups = mutation.dto.itemSkuGroups)
            is SkuListMutation.Navigate -> state
            is SkuListMutation.SetSkuBookmark, is SkuListMutation.SetButtonInfo -> state.copy(skuGroups = updateSkuGroups(state, mutation))
            is SkuListMutation.AddSkuLoadingViewState -> {
                // Entries are appended, never replaced or removed. After one successful AddCart
                // the list holds (id, true) and then (id, false, true) for that SKU, and it keeps
                // growing with every action.
                val skusLoadingViewStates = mutableListOf<SkusLoadingViewState>().also { skuIds ->
                    skuIds.addAll(state.skusLoadingViewStates)
                    skuIds.add(mutation.skusLoadingViewState)
                }
                state.copy(skusLoadingViewStates = skusLoadingViewStates)
            }
        }
    }

    /**
     * Each mutation changes one part of SkuListViewState, except Navigate, which carries an effect
     * instead.
     */
    sealed class SkuListMutation {
        data class SetLoadingViewState(val isLoading: Boolean, val isError: Boolean) : SkuListMutation()
        data class SetDTO(val dto: MallSkuGroupsDTO) : SkuListMutation()
        /**
         * The payload is typed Any because both NavigationEvent toasts and NotificationModalState
         * values travel in it.
         */
        data class Navigate(val navigation: Any) : SkuListMutation()
        data class SetSkuBookmark(val skuId: Int, val bookmarkViewState: BookmarkViewState) : SkuListMutation()
        data class SetButtonInfo(val skuId: Int, val buttonInfo: ButtonInfo) : SkuListMutation()
        data class AddSkuLoadingViewState(val skusLoadingViewState: SkusLoadingViewState) : SkuListMutation()
    }
}
