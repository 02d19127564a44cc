/*
 * Drives a gift detail screen by holding its loading and content state in LiveData, fetching the
 * full gift from the web API and passing clicks to a weakly held listener. giftState starts from
 * the given gift with no stores, so the screen has content before loading finishes. loadGift marks
 * loading, then on success sets the analytics input, clears loading and replaces giftState, or on
 * failure flags an error. onRetry reruns loadGift, and onBookmarkChanged rewrites bookmark flags
 * in the current state.
 */
package app.gift.detail

import androidx.lifecycle.MutableLiveData
import app.common2.RxUtils
import app.common2.WeakReferenceUtil
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.item.MallGiftDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.webapi.MallGiftsWebAPI
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailListener
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailView

class GiftDetailPresenter(
    private val gift: Gift1.Gift2,
    private val viewRef: WeakReference<GiftDetailListener>,
    private val pvAnalytics: DeferredCatalystInput
) : GiftDetailView {
    private var disposable: Disposable? = null

    val loadingState = MutableLiveData<LoadingViewState>().apply { value = LoadingViewState(isLoading = false, isError = false) }
    val giftState = MutableLiveData<MallGiftDTO>().apply { value = MallGiftDTO(gift, listOf(), null) }

    fun loadGift() {
        // A request still in flight makes this return, so a retry cannot start a parallel request.
        if (loadingState.value?.isLoading == true) {
            return
        }

        // ローディングを開始する
        loadingState.value = LoadingViewState(isLoading = true, isError = false)

        // Work runs on the IO scheduler and results arrive on the main thread, where LiveData's
        // value setter must be called.
        RxUtils.observeOnMain(RxUtils.subscribeOnIo(MallGiftsWebAPI().request.gifts(gift.id)))
            .subscribe({
                // 計測用の状態を設定する
                it.catalyst?.apply {
                    val input = AnalyticsInputImpl.State(trackState, parameters)
                    pvAnalytics.setInput(input)
                }

                // ローディングを終了する
                loadingState.value = LoadingViewState(isLoading = false, isError = false)

                // 画面を更新する
                giftState.value = it
            }, {
                // On failure giftState keeps its last value, so the screen still shows the earlier
                // content.
                loadingState.value = LoadingViewState(isLoading = false, isError = true)
            })
            .apply { disposable = this }

    }

    override fun onSkusRequested(itemId: Int) {
        // If the listener has been collected, the click is dropped.
        val view = WeakReferenceUtil.get(viewRef) ?: return
        view.onGiftPositionClicked(itemId)
    }

    override fun onMallItemClicked(item: MallItemDTO) {
        val view = WeakReferenceUtil.get(viewRef) ?: return
        view.onMallItemSelected(item)
    }

    /**
     * Only the latest subscription is kept, so this cancels the most recent request.
     */
    fun dispose() = disposable?.dispose()

    fun onBookmarkChanged(item: BookmarkEvent.ItemEvent) {
        // With no state yet, the event is ignored.
        val state = giftState.value ?: return
        // Each store's items and wrappingItems are rebuilt. Entries whose id matches itemId take
        // the event's bookmark flag, and the others pass through unchanged. A new state object is
        // then posted.
        val stores = state.stores.map { store ->
            val items = store.items.map { item1 ->
                if (item1.id == item.itemId) {
                    item1.copy(isBookmarked = item.bookmarkViewState.isBookmarked)
                } else {
                    item1
                }
            }
            val wrappingItems = store.wrappingItems.map { item1 ->
                if (item1.id == item.itemId) {
                    item1.copy(isBookmarked = item.bookmarkViewState.isBookmarked)
                } else {
                    item1
                }
            }
            store.copy(items = items, wrappingItems = wrappingItems)
        }
        giftState.value = state.copy(stores = stores)
    }

    override fun onRetry() {
        loadGift()
    }
}
