/*
 * Drives the item detail screen as a reactor: each incoming action becomes a stream of mutation
 * lists, each mutation is folded into a new ItemViewState, and only Navigate mutations become
 * one-off view effects. Two network loads, the item detail and the item state, each emit a loading
 * mutation first and then either the result or an error flag, with side effects on analytics, the
 * history repository and event buses. Bookmark, cart and restock actions call web APIs and report
 * back through per-SKU loading and button changes plus toasts or modals. Request failures are
 * caught inside each stream and turned into mutations, so the view receives them as state or
 * effects rather than as stream errors.
 */
package image.viewmodel

import io.reactivex.rxjava3.core.Observable
import app.common2.RxUtils
import app.bookmark.BookmarkActions
import app.effect.ViewEffect
import app.imageviewer.action.ItemDetailAction
import app.item.state.ItemViewState
import app.item.state.ItemViewState.SkuButtonInfo
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemDetailDTO
import jp.miratia.dto.item.MallItemStateDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.analytics.FacebookAnalytics
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ItemCouponsEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent as BookmarkTarget
import jp.miratia.kinarinoapp.service.webapi.MallItemSkusWebAPI
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.view.item.modal.NotificationModalType
import jp.miratia.kinarinoapp.viewstate.item.coupons.ItemCouponsViewState
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState
import jp.miratia.repository.item.HistoryItemDatesRepository
import mvi.reactor.Reactor
import app.skulist.viewstate.SkusLoadingViewState

/**
 * Passes the starting view state and the action stream to Reactor; the two analytics senders are
 * used only inside loadState, and the history repository's item ids are sent with both loads.
 */
class ItemDetailStore(
    viewState: ItemViewState,
    actionStream: Observable<ItemDetailAction>,
    private val pvAnalytics: StateSender,
    private val miratiaFirebaseAnalytics: DeferredFirebaseParams,
    private val historyItemDatesRepository: HistoryItemDatesRepository,
) : Reactor<ItemDetailAction,
        ItemDetailStore.ItemDetailMutation,
        ItemViewState>(
    viewState,
    actionStream,
) {

    /**
     * Retrofit implementation of the item endpoints, created once per store and shared by
     * loadDetail and loadState.
     */
    private val mallItemsRequest: MallItemsWebAPI.Request =
        WebAPIClient.retrofit.create(MallItemsWebAPI.Request::class.java)

    /**
     * Fetches the item detail for currentViewState.id, sending the given list and the repository's
     * item ids with it; emits a loading-start batch and then either three success mutations or one
     * error mutation.
     */
    private fun loadDetail(list: List<Int>): Observable<List<ItemDetailMutation>> {
        // Built as soon as loadDetail is called, so the copy takes the loading flags as they are
        // at that moment and changes only the two detail flags, which keeps the state-load flags
        // intact while both loads run. For example, with isLoadingState true and isErrorDetail
        // true, this batch sets isLoadingDetail true and isErrorDetail false and leaves
        // isLoadingState true.
        val loadingStartObs = Observable.just(
            listOf(
                ItemDetailMutation.SetLoadingViewState(
                    currentViewState.loadingViewState.copy(
                        isLoadingDetail = true,
                        isErrorDetail = false,
                    )
                )
            )
        )

        // The raw request is wrapped by RxUtils.applySchedulers before the mappings are chained;
        // the mutations below are only built once a response arrives.
        val obs = RxUtils.applySchedulers(mallItemsRequest.item(
            currentViewState.id,
            historyItemDatesRepository.getItemIds(),
            list
        )).flatMap {
            // Reads currentViewState again when the response arrives, so a change the state load
            // made to the loading flags in the meantime is carried over. The loaded flag, the
            // cleared loading flags and the DTO arrive as one list and are reduced back to back.
            Observable.just(
                listOf(
                    ItemDetailMutation.SetDetailLoaded(true),
                    ItemDetailMutation.SetLoadingViewState(
                        currentViewState.loadingViewState.copy(
                            isLoadingDetail = false,
                            isErrorDetail = false,
                        )
                    ),
                    ItemDetailMutation.SetMallItemDetailDTO(it)
                )
            )
        }.onErrorResumeNext {
            // A failure of the request or of the mapping above becomes one mutation that ends
            // detail loading and raises isErrorDetail; detailDTO and isLoadedDetail keep their
            // previous values, so a failed refresh leaves earlier content in place.
            Observable.just(
                listOf(
                    ItemDetailMutation.SetLoadingViewState(
                        currentViewState.loadingViewState.copy(
                            isLoadingDetail = false,
                            isErrorDetail = true,
                        )
                    )
                )
            )
        }
        // concat subscribes to the request only after the loading-start batch has been emitted, so
        // the loading flag always comes before the result or the error.
        return Observable.concat(
            loadingStartObs,
            obs
        )
    }

    /**
     * Same shape as loadDetail for the item state endpoint, but a success also reports tracking
     * data, records the item in the history repository and may post coupons, and a failure also
     * posts an error coupon state besides raising isErrorState.
     */
    private fun loadState(list: List<Int>): Observable<List<ItemDetailMutation>> {
        // Changes only the two state flags of a copy of the current loading state, so the
        // detail-load flags survive, as in loadDetail.
        val loadingStartObs = Observable.just(
            listOf(
                ItemDetailMutation.SetLoadingViewState(
                    currentViewState.loadingViewState.copy(
                        isLoadingState = true,
                        isErrorState = false,
                    )
                )
            )
        )

        // The side effects in doOnNext run once per response before any mutation is built; if one
        // of them throws, the error reaches onErrorResumeNext below and the response is handled as
        // a failure.
        val obs = RxUtils.applySchedulers(mallItemsRequest.itemState(
            currentViewState.id,
            historyItemDatesRepository.getItemIds(),
            list
        )).doOnNext {
            // PV・流入元データをブロードキャスト
            pvAnalytics.submitState(
                AnalyticsInputImpl.State(
                    it.catalyst.trackState,
                    it.catalyst.parameters
                )
            )
            // Firebaseにデータをブロードキャスト
            miratiaFirebaseAnalytics.setParams(
                FirebaseAnalyticsParamsDTO.ViewItemParamsDTO(
                    it.catalyst.trackState,
                    currentViewState.getItem(),
                    currentViewState.getSpecCollection()
                )
            )

            // Runs after getItemIds was already sent with this request, so the current id enters
            // the history only after a successful state response and is not part of its own
            // request.
            historyItemDatesRepository.prependItem(currentViewState.id)
        }.flatMap {
            // A coupon state is posted only when both coupon and its contents are non-null;
            // otherwise a success posts nothing and coupon subscribers keep what they had.
            val coupon = it.coupon
            if (coupon != null) {
                val contents = coupon.contents
                if (contents != null) {
                    // クーポンを通知
                    var couponState = ItemCouponsViewState(
                        contents,
                        LoadingViewState(isLoading = false)
                    )
                    // Posted before the success mutations are emitted, so coupon subscribers can
                    // update ahead of this store's own view state.
                    ItemCouponsEventBusHolder.getBus().post(couponState)
                }
            }

            // As in loadDetail, the loaded flag, the cleared flags and the DTO are emitted
            // together, with the flags copied from currentViewState as it is when the response
            // arrives.
            Observable.just(
                listOf(
                    ItemDetailMutation.SetStateLoaded(true),
                    ItemDetailMutation.SetLoadingViewState(
                        currentViewState.loadingViewState.copy(
                            isLoadingState = false,
                            isErrorState = false,
                        )
                    ),
                    ItemDetailMutation.SetMallItemStateDTO(it)
                )
            )
        }.onErrorResumeNext {
            // error時にクーポンのイベントに通知
            var couponState = ItemCouponsViewState(
                null,
                LoadingViewState(isLoading = false, isError = true)
            )
            // Posted with null contents and isError true so coupon subscribers can leave their
            // loading state although no coupon data arrived.
            ItemCouponsEventBusHolder.getBus().post(couponState)

            // Only the state flags change on failure; stateDTO and isLoadedState keep their
            // earlier values.
            Observable.just(
                listOf(
                    ItemDetailMutation.SetLoadingViewState(
                        currentViewState.loadingViewState.copy(
                            isLoadingState = false,
                            isErrorState = true,
                        )
                    )
                )
            )
        }

        // Keeps the loading-start batch ahead of anything the request emits.
        return Observable.concat(loadingStartObs, obs)
    }

    /**
     * Reactor hook for actions; all logic lives in mapAction, which is public and can also be
     * called on its own.
     */
    override fun mutate(action: ItemDetailAction): Observable<List<ItemDetailMutation>> {
        return mapAction(action)
    }

    /**
     * Reactor hook for effects; mapMutation yields an effect only for Navigate.
     */
    override fun processEffect(mutation: ItemDetailMutation): Observable<ViewEffect> {
        return mapMutation(mutation)
    }

    /**
     * Reactor hook for reduction; reduceState receives the view state that Reactor passes in.
     */
    override fun reduce(viewState: ItemViewState, mutation: ItemDetailMutation): ItemViewState {
        return reduceState(viewState, mutation)
    }

    /**
     * Plain UI actions return one list at once; network actions return a loading batch followed by
     * a result or error batch, and the bookmark calls that emit nothing on success return only an
     * error batch. The when has no else branch, so it only compiles while it covers every action
     * type.
     */
    fun mapAction(action: ItemDetailAction): Observable<List<ItemDetailMutation>> {
        return when (action) {
            is ItemDetailAction.LoadDetailAction -> {
                // When isDetailReady is false the first load returns an empty stream and sets no
                // loading flag; RefreshDetailAction below calls loadDetail without this check.
                if (currentViewState.isDetailReady()) {
                    loadDetail(action.list)
                } else {
                    Observable.empty()
                }
            }
            is ItemDetailAction.LoadStateAction -> {
                // Same gate for the state load through isStateReady; RefreshStateAction bypasses
                // it.
                if (currentViewState.isStateReady()) {
                    loadState(action.list)
                } else {
                    Observable.empty()
                }
            }
            is ItemDetailAction.RefreshDetailAction -> {
                loadDetail(action.list)
            }
            is ItemDetailAction.RefreshStateAction -> {
                loadState(action.list)
            }
            is ItemDetailAction.SelectImageAction -> {
                // Selecting an image clears the dummy image and resets both page-number animation
                // flags to false in the same batch, so the next animation starts from a reset
                // state.
                Observable.just(
                    listOf(
                        ItemDetailMutation.SetCurrentImagesIndex(action.index),
                        ItemDetailMutation.SetDummyImageViewState(null),
                        ItemDetailMutation.SetClickImageButton(action.isClickNextButton),
                        ItemDetailMutation.SetImagesPageNumberAnimationStateForStart(false),
                        ItemDetailMutation.SetImagesPageNumberAnimationStateForEnd(false),
                    )
                )
            }
            is ItemDetailAction.ImagesPageStartAction -> {
                // These two actions pass the animation flags straight through; SelectImageAction
                // is the only other place that sets them.
                Observable.just(
                    listOf(
                        ItemDetailMutation.SetImagesPageNumberAnimationStateForStart(action.isStart)
                    )
                )
            }
            is ItemDetailAction.ImagesPageEndAction -> {
                Observable.just(
                    listOf(
                        ItemDetailMutation.SetImagesPageNumberAnimationStateForEnd(action.isEnd)
                    )
                )
            }
            is ItemDetailAction.AddClickedItemAction -> {
                // Copies the list before adding, so the current state's list is not changed in
                // place and the mutation carries a new list. For example, events ["a"] and item
                // "b" give ["a", "b"]; duplicates are not filtered.
                var events = currentViewState.clickedItemMoreEvents.toMutableList()

                events.add(action.item)

                Observable.just(
                    listOf(
                        ItemDetailMutation.AddClickedItemMoreEvents(events)
                    )
                )
            }
            is ItemDetailAction.SelectSkuGroupAction -> {
                Observable.just(
                    listOf(
                        ItemDetailMutation.SetSelectedSkuGroupsIndex(action.index)
                    )
                )
            }
            is ItemDetailAction.SelectImageIndexAction -> {
                // The reverse of SelectImageAction: index and button direction become null and the
                // given dummy image is set instead, while the animation flags stay as they are.
                Observable.just(
                    listOf(
                        ItemDetailMutation.SetCurrentImagesIndex(null),
                        ItemDetailMutation.SetDummyImageViewState(action.itemImageViewState),
                        ItemDetailMutation.SetClickImageButton(null)
                    )
                )
            }
            is ItemDetailAction.FetchBookmarkAction -> {
                // bookmarkSku emits a Boolean for each result, and each value is mapped on its own
                // by the flatMap below.
                val obs = BookmarkActions.bookmarkSku(
                    action.sku,
                    action.isBookmarked
                ).flatMap<List<ItemDetailMutation>> {
                    // Only true shows the bookmark modal with the SKU's image URL; false completes
                    // without any mutation.
                    if (it) {
                        Observable.just(
                            listOf(
                                ItemDetailMutation.Navigate(
                                    ViewEffect.ShowNotificationModal(
                                        NotificationModalType.Bookmark(
                                            action.sku.imageUrl,
                                            "アイテム詳細"
                                        )
                                    )
                                )
                            )
                        )
                    } else {
                        Observable.empty()
                    }
                }.onErrorResumeNext {
                    // Any error from the bookmark call becomes a single Navigate carrying the
                    // offline toast; no view state field changes.
                    Observable.just(
                        listOf(
                            ItemDetailMutation.Navigate(
                                ViewEffect.ShowToast("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
                            )
                        )
                    )
                }
                // The whole chain, error mapping included, is wrapped by RxUtils.applySchedulers
                // before it is returned, as in the other bookmark branches.
                RxUtils.applySchedulers(obs)
            }
            is ItemDetailAction.FetchBookmarkStoreAction -> {
                // unbookmarkSku only posts to the buses, so nothing is passed on; only errors are
                // mapped to the offline toast.
                val obs = BookmarkActions.unbookmarkSku(
                    action.sku,
                    action.isBookmarked
                ).ignoreElements().toObservable<List<ItemDetailMutation>>().onErrorResumeNext {
                    Observable.just(
                        listOf(
                            ItemDetailMutation.Navigate(
                                ViewEffect.ShowToast("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
                            )
                        )
                    )
                }
                RxUtils.applySchedulers(obs)
            }
            is ItemDetailAction.FetchSkuStateAction -> {
                // bookmarkStore only posts to the store bus, so nothing is passed on; errors become the offline
                // toast.
                val obs = BookmarkActions.bookmarkStore(
                    action.store
                ).ignoreElements().toObservable<List<ItemDetailMutation>>().onErrorResumeNext {
                    Observable.just(
                        listOf(
                            ItemDetailMutation.Navigate(
                                ViewEffect.ShowToast("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
                            )
                        )
                    )
                }
                RxUtils.applySchedulers(obs)
            }
            is ItemDetailAction.FetchSkuStoreAction -> {
                // unbookmarkStore only posts to the store bus, so nothing is passed on; errors become the offline
                // toast.
                val obs = BookmarkActions.unbookmarkStore(
                    action.store
                ).ignoreElements().toObservable<List<ItemDetailMutation>>().onErrorResumeNext {
                    Observable.just(
                        listOf(
                            ItemDetailMutation.Navigate(
                                ViewEffect.ShowToast("ネットワーク接続がオフラインのようです。通信状態の良い場所で再度お試しください。")
                            )
                        )
                    )
                }
                RxUtils.applySchedulers(obs)
            }
            is ItemDetailAction.AddCartAction -> {
                // Marks this SKU as loading; the change is appended to skuLoadingViewStateChanges
                // instead of replacing it, so each SKU's updates accumulate in order.
                val loadingStartObs = Observable.just(
                    listOf(
                        ItemDetailMutation.AddSkuLoadingViewStateChange(
                            SkusLoadingViewState(
                                action.sku.id,
                                isLoading = true,
                            )
                        )
                    )
                )
                // A new MallItemSkusWebAPI instance is created for this request, as in the restock
                // branches.
                val obs = MallItemSkusWebAPI().request.cart(
                    action.sku.id
                ).flatMap<List<ItemDetailMutation>> {
                    // The cart count from the response is posted to the cart badge bus before the
                    // success mutations are emitted.
                    CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(it.cartItemCount)

                    // On success the screen is dismissed and the SKU is marked not loading and
                    // completed, in that order within the list.
                    Observable.just(
                        listOf(
                            ItemDetailMutation.Navigate(
                                ViewEffect.Dismiss
                            ),
                            ItemDetailMutation.AddSkuLoadingViewStateChange(
                                SkusLoadingViewState(
                                    action.sku.id,
                                    isLoading = false,
                                    isCompleted = true,
                                )
                            )
                        )
                    )
                }.doOnNext {
                    // Placed after flatMap and before onErrorResumeNext, so the add-to-cart events
                    // are logged only for a successful response and never for the error batch; the
                    // currency is fixed to JPY.
                    FirebaseAnalyticsHolder.logEventParams(
                        FirebaseAnalyticsParamsDTO.AddCartItemParamsDTO(
                            action.sku.id,
                            action.sku.itemName,
                            action.sku.itemCategory1Name,
                            action.sku.itemBrandName,
                            "JPY",
                            action.sku.priceForFirebaseAnalytics,
                        )
                    )
                    FacebookAnalytics.logAddToCart()
                }.onErrorResumeNext {
                    // A failure shows a toast and appends a change built from the SKU id alone,
                    // leaving isLoading and isCompleted at the SkusLoadingViewState defaults.
                    Observable.just(
                        listOf(
                            ItemDetailMutation.Navigate(
                                ViewEffect.ShowToast("カートの追加に失敗しました。")
                            ),
                            ItemDetailMutation.AddSkuLoadingViewStateChange(
                                SkusLoadingViewState(
                                    action.sku.id,
                                )
                            )
                        )
                    )
                }
                // concat keeps the loading-start batch ahead of the result or error batch.
                Observable.concat(
                    loadingStartObs,
                    RxUtils.applySchedulers(obs)
                )
            }
            is ItemDetailAction.RestockNotifyAction -> {
                // 再入荷通知のスタート
                val loadingStartObs = Observable.just(
                    listOf(
                        ItemDetailMutation.AddSkuLoadingViewStateChange(
                            SkusLoadingViewState(
                                action.skuId,
                                isLoading = true,
                            )
                        )
                    )
                )
                // 再入荷通知
                val obs = MallItemSkusWebAPI().registerRestockNotice2(
                    action.skuId,
                    action.flag
                ).flatMap<List<ItemDetailMutation>> { response ->
                    var message: ViewEffect
                    // The response decides the feedback: a restock notification modal when
                    // needsDisplayNotificationModal is true, otherwise a confirmation toast.
                    if (response.needsDisplayNotificationModal) {
                        message = ViewEffect.ShowNotificationModal(
                            NotificationModalType.RestockNotice("アイテム詳細")
                        )
                    } else {
                        message = ViewEffect.ShowToast("再入荷通知を登録しました。")
                    }
                    // The button label and action type from the response are appended as a
                    // SkuButtonInfo change before the message and the end-of-loading change.
                    Observable.just(
                        listOf(
                            ItemDetailMutation.AddSkuButtonInfoChange(
                                SkuButtonInfo(
                                    action.skuId,
                                    response.buttonLabel,
                                    response.buttonActionType,
                                )
                            ),
                            // 正常時のメッセージ表示
                            ItemDetailMutation.Navigate(
                                message
                            ),
                            // 通知終了
                            ItemDetailMutation.AddSkuLoadingViewStateChange(
                                SkusLoadingViewState(
                                    action.skuId,
                                )
                            )
                        )
                    )
                }.onErrorResumeNext {
                    // On failure the SKU's button info is left unchanged; only a toast and the
                    // end-of-loading change are emitted.
                    Observable.just(
                        listOf(
                            // エラー時のメッセージ表示
                            ItemDetailMutation.Navigate(
                                ViewEffect.ShowToast("再入荷通知の登録に失敗しました。")
                            ),
                            // 通知終了
                            ItemDetailMutation.AddSkuLoadingViewStateChange(
                                SkusLoadingViewState(
                                    action.skuId,
                                )
                            )
                        )
                    )
                }

                // The loading start is emitted before the registration request is subscribed.
                Observable.concat(
                    loadingStartObs,
                    RxUtils.applySchedulers(obs)
                )
            }
            is ItemDetailAction.RestockCancelAction -> {
                // 再入荷通知登録解除のスタート
                val loadingStartObs = Observable.just(
                    listOf(
                        ItemDetailMutation.AddSkuLoadingViewStateChange(
                            SkusLoadingViewState(
                                action.skuId,
                                isLoading = true,
                            )
                        )
                    )
                )
                // 再入荷通知登録解除
                val obs = MallItemSkusWebAPI().unregisterRestockNotice2(
                    action.skuId,
                    action.flag
                ).flatMap<List<ItemDetailMutation>> { response ->
                    Observable.just(
                        listOf(
                            ItemDetailMutation.AddSkuButtonInfoChange(
                                SkuButtonInfo(
                                    action.skuId,
                                    response.buttonLabel,
                                    response.buttonActionType,
                                )
                            ),
                            // 通知終了
                            ItemDetailMutation.AddSkuLoadingViewStateChange(
                                SkusLoadingViewState(
                                    action.skuId,
                                )
                            )
                        )
                    )
                }.onErrorResumeNext {
                    // Unlike registration, a successful cancel shows no message; only this error
                    // path emits a toast.
                    Observable.just(
                        listOf(
                            // エラー時のメッセージ表示
                            ItemDetailMutation.Navigate(
                                ViewEffect.ShowToast("再入荷通知の登録解除に失敗しました。")
                            ),
                            // 通知終了
                            ItemDetailMutation.AddSkuLoadingViewStateChange(
                                SkusLoadingViewState(
                                    action.skuId,
                                )
                            )
                        )
                    )
                }
                // Same ordering as the other SKU requests: loading first, then the result or error
                // batch.
                Observable.concat(
                    loadingStartObs,
                    RxUtils.applySchedulers(obs)
                )
            }
            is ItemDetailAction.NavigateAction -> {
                // The bookmark event is not acted on here; it is appended to contentChanges in the
                // view state.
                Observable.just(
                    listOf(
                        ItemDetailMutation.AddContentChange(
                            action.change
                        )
                    )
                )
            }
            is ItemDetailAction.NavigateBackAction -> {
                // Dismiss reaches the view only as an effect; reduceState returns the state
                // unchanged for Navigate.
                Observable.just(
                    listOf(
                        ItemDetailMutation.Navigate(
                            ViewEffect.Dismiss
                        )
                    )
                )
            }
            is ItemDetailAction.SkuButtonInfoAction -> {
                // Copies the three fields into a SkuButtonInfo, so button changes from this action
                // and from the restock responses share the same appended list.
                Observable.just(
                    listOf(
                        ItemDetailMutation.AddSkuButtonInfoChange(
                            SkuButtonInfo(
                                action.info.itemId,
                                action.info.buttonLabel,
                                action.info.buttonActionType
                            )
                        )
                    )
                )
            }
            is ItemDetailAction.ShowEffectAction -> {
                // Sends any given ViewEffect through the effect path without changing the view
                // state.
                Observable.just(
                    listOf(
                        ItemDetailMutation.Navigate(
                            action.effect
                        )
                    )
                )
            }
        }
    }

    /**
     * Each Navigate yields exactly one effect; every other mutation yields an empty stream.
     */
    fun mapMutation(mutation: ItemDetailMutation): Observable<ViewEffect> {
        return when (mutation) {
            is ItemDetailMutation.Navigate -> {
                Observable.just(mutation.navigation)
            }
            else -> {
                Observable.empty()
            }
        }
    }

    /**
     * Each branch returns a copy of the given view state with one field changed. The three Add
     * branches set a new list built from currentViewState's list plus the change.
     */
    fun reduceState(viewState: ItemViewState, mutation: ItemDetailMutation): ItemViewState {
        return when (mutation) {
            is ItemDetailMutation.SetMallItemDetailDTO -> {
                viewState.copy(
                    detailDTO = mutation.mallItemDetailDTO,
                )
            }
            is ItemDetailMutation.SetMallItemStateDTO -> {
                viewState.copy(
                    stateDTO = mutation.mallItemStateDTO,
                )
            }
            is ItemDetailMutation.SetLoadingViewState -> {
                // Replaces the whole loading state, so detail and state flags stay consistent only
                // because loadDetail and loadState copy the current loading state before changing
                // their own flags.
                viewState.copy(
                    loadingViewState = mutation.viewState,
                )
            }
            is ItemDetailMutation.SetDetailLoaded -> {
                viewState.copy(
                    isLoadedDetail = mutation.isLoaded,
                )
            }
            is ItemDetailMutation.SetStateLoaded -> {
                viewState.copy(
                    isLoadedState = mutation.isLoaded,
                )
            }
            is ItemDetailMutation.SetCurrentImagesIndex -> {
                // A null index comes from SelectImageIndexAction, where the dummy image is shown
                // in its place.
                viewState.copy(
                    currentImageIndex = mutation.index,
                )
            }
            is ItemDetailMutation.SetImagesPageNumberAnimationStateForStart -> {
                viewState.copy(
                    imagesPageNumberAnimationDidStart = mutation.isStart
                )
            }
            is ItemDetailMutation.SetImagesPageNumberAnimationStateForEnd -> {
                viewState.copy(
                    imagesPageNumberAnimationDidEnd = mutation.isEnd
                )
            }
            is ItemDetailMutation.AddClickedItemMoreEvents -> {
                viewState.copy(
                    clickedItemMoreEvents = mutation.events
                )
            }
            is ItemDetailMutation.SetSelectedSkuGroupsIndex -> {
                viewState.copy(
                    selectedSkuGroupsIndex = mutation.index
                )
            }
            is ItemDetailMutation.SetDummyImageViewState -> {
                viewState.copy(
                    dummyImageViewState = mutation.itemImageViewState
                )
            }
            is ItemDetailMutation.SetClickImageButton -> {
                viewState.copy(
                    isClickNextButton = mutation.isClickNextButton
                )
            }
            is ItemDetailMutation.AddSkuLoadingViewStateChange -> {
                // toMutableList makes a new list, so the earlier state's list is left as it was;
                // the change goes at the end, keeping arrival order.
                var changes = currentViewState.skuLoadingViewStateChanges.toMutableList()
                changes.add(mutation.change)
                viewState.copy(
                    skuLoadingViewStateChanges = changes
                )
            }
            is ItemDetailMutation.AddSkuButtonInfoChange -> {
                // Same append-to-a-new-list pattern for button changes, so the newest change for a
                // SKU is the last one in the list.
                var changes = currentViewState.skuButtonInfoChanges.toMutableList()
                changes.add(mutation.change)
                viewState.copy(
                    skuButtonInfoChanges = changes
                )
            }
            is ItemDetailMutation.AddContentChange -> {
                // Same pattern for the bookmark events that NavigateAction passes in.
                var changes = currentViewState.contentChanges.toMutableList()
                changes.add(mutation.change)
                viewState.copy(
                    contentChanges = changes
                )
            }
            // no reducer methods since it's non of view's business
            is ItemDetailMutation.Navigate -> viewState
        }
    }

    // ブックマークイベントを受け取るモデル
    sealed class BookmarkEvent {
        /**
         * Each subclass wraps one bookmark event type from the event bus package, imported here as
         * BookmarkTarget, so item, SKU and store events can share one type in contentChanges.
         */
        data class BookmarkItemEvent(
            val item: BookmarkTarget.ItemEvent
        ) : BookmarkEvent()
        data class BookmarkSkuEvent(
            val sku: BookmarkTarget.SkuEvent
        ) : BookmarkEvent()
        data class BookmarkStoreEvent(
            val store: BookmarkTarget.StoreEvent
        ) : BookmarkEvent()
    }

    /**
     * Every mutation except Navigate changes one view state field in reduceState, and Navigate is
     * used only by mapMutation; the class is sealed, so the when blocks over it must cover each
     * subclass.
     */
    sealed class ItemDetailMutation {
        data class SetMallItemDetailDTO(val mallItemDetailDTO: MallItemDetailDTO) : ItemDetailMutation()
        data class SetMallItemStateDTO(val mallItemStateDTO: MallItemStateDTO) : ItemDetailMutation()
        /**
         * Carries the whole loading state rather than one flag, which is why its producers copy
         * currentViewState.loadingViewState and change only their own flags.
         */
        data class SetLoadingViewState(val viewState: ItemViewState.LoadingViewState) : ItemDetailMutation()
        data class SetDetailLoaded(val isLoaded: Boolean) : ItemDetailMutation()
        data class SetStateLoaded(val isLoaded: Boolean) : ItemDetailMutation()
        data class SetCurrentImagesIndex(val index: Int?) : ItemDetailMutation()
        data class SetImagesPageNumberAnimationStateForStart(val isStart: Boolean) : ItemDetailMutation()
        data class SetImagesPageNumberAnimationStateForEnd(val isEnd: Boolean) : ItemDetailMutation()
        /**
         * Carries the full updated list built in mapAction, not only the newly clicked item.
         */
        data class AddClickedItemMoreEvents(val events: MutableList<String>) : ItemDetailMutation()
        data class SetSelectedSkuGroupsIndex(val index: Int) : ItemDetailMutation()
        data class SetDummyImageViewState(val itemImageViewState: ItemImageViewState?) : ItemDetailMutation()
        data class SetClickImageButton(val isClickNextButton: Boolean?) : ItemDetailMutation()
        /**
         * Unlike AddClickedItemMoreEvents, this and the next two carry a single change that
         * reduceState appends to the existing list.
         */
        data class AddSkuLoadingViewStateChange(val change: SkusLoadingViewState) : ItemDetailMutation()
        data class AddSkuButtonInfoChange(val change: SkuButtonInfo) : ItemDetailMutation()
        data class AddContentChange(val change: BookmarkEvent) : ItemDetailMutation()
        // no reducer methods since it's non of view's business
        data class Navigate(val navigation: ViewEffect) : ItemDetailMutation()
    }
}
