/*
 * Exposes methods to page script through @JavascriptInterface, so a web page shown in the app can
 * report analytics, update bookmarks, cart and history, and ask the host to close or show a
 * dialog. Most methods take a JSON string, parse it with the shared Moshi instance into a DTO and
 * act only when parsing yields a value. Results leave the bridge mainly as event-bus posts for
 * other screens to pick up, or as calls on the optional listener.
 */
package app.webview

import android.webkit.JavascriptInterface
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import environment.AppEnvironment
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.AdTrackingsDTO
import jp.miratia.dto.core.AppReviewDialogDTO
import jp.miratia.dto.core.catalyst.WebCatalystTrackActionDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.item.ItemHistoryDTO
import jp.miratia.dto.magazine.BookmarkMagazineListItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.analytics.AdvertisingIdClientHolder
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.FacebookAnalytics
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.AppReviewEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.WebViewShareContentEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.AdTrackingWebAPI
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.item.HistoryItemDatesRepository
import app.pocket.PocketPromotionHelper
import mypocket.MagazineRepository

class WebAppBridge(
    private val myPocketRepository: MagazineRepository,
    private val historyItemDatesRepository: HistoryItemDatesRepository,
    private val listener: WebAppBridgeListener?
) {

    /**
     * Catalystへアクションを送信
     */
    @JavascriptInterface
    fun catalystTrackAction(jsonString: String) {
        // The DTO's action and data are forwarded unchanged as a Catalyst action.
        MoshiHolder.moshi.adapter(WebCatalystTrackActionDTO::class.java).fromJson(jsonString)?.let {
            Catalyst.track(AnalyticsInputImpl.Action(
                it.action,
                it.data
            ))
        }
    }

    /**
     * webviewを閉じる
     */
    @JavascriptInterface
    fun closeWebView() {
        listener?.onCloseRequested()
    }

    /**
     * 注文完了イベント送信
     */
    @JavascriptInterface
    fun completeOrder(jsonString: String) {
        // A parsed order is reported to Firebase with all params, to Facebook as a purchase value
        // and to Adjust as a revenue event; a null parse sends nothing.
        MoshiHolder.moshi.adapter(FirebaseAnalyticsParamsDTO.CompleteOrderParamsDTO::class.java)
            .fromJson(jsonString)?.let { params ->
                FirebaseAnalyticsHolder.logEventParams(params)
                FacebookAnalytics.logPurchaseValue(params.total, params.currency)
                // The Adjust event token is picked by environment, production or development.
                val eventName =
                    if (AppEnvironment.isProduction) "ADJUST_EVENT_TOKEN_PRODUCTION" else "ADJUST_EVENT_TOKEN_DEVELOPMENT"
                AdjustEvent(eventName).apply {
                    setRevenue(params.total.toDouble(), params.currency)
                }.also {
                    Adjust.trackEvent(it)
                }
            }
    }

    /**
     * クーポン関連画面にリロードを依頼する
     */
    @JavascriptInterface
    fun notifyCouponRelatedViewShouldReload(@Suppress("UNUSED_PARAMETER") _a: String) {
        // The argument is ignored; only the reload signal matters.
        ReloadEventBusHolder.getNotifyCouponRelatedViewShouldReloadBus().post(Unit)
    }

    /**
     * レビューダイアログ表示
     */
    @JavascriptInterface
    fun presentReviewModal(jsonString: String) {
        MoshiHolder.moshi.adapter(AppReviewDialogDTO::class.java).fromJson(jsonString)?.also {
            AppReviewEventBusHolder.getModalTextBus().post(it)
        }
    }

    /**
     * 商品履歴削除
     */
    @JavascriptInterface
    fun removeItemHistory(jsonString: String) {
        MoshiHolder.moshi.adapter(ItemHistoryDTO::class.java).fromJson(jsonString)?.let {
            // Only the ids from the payload are used.
            historyItemDatesRepository.removeItems(it.ids)
        }
    }

    /**
     * シェアするテキストを通知する
     */
    @JavascriptInterface
    fun setShareContent(text: String) {
        WebViewShareContentEventBusHolder.getBus().post(text)
    }

    /**
     * ダイアログ表示をリスナーに依頼する
     */
    @JavascriptInterface
    fun showDialog(message: String) {
        // Without a listener the request is dropped.
        listener?.onDialogRequested(message)
    }

    /**
     * 広告トラッキングを送信する
     */
    @JavascriptInterface
    fun trackAd(jsonString: String) {
        MoshiHolder.moshi.adapter(AdTrackingsDTO::class.java).fromJson(jsonString)?.let {
            // A payload with no adTrackings list ends the call, since this return leaves trackAd
            // itself.
            val adTrackings = it.adTrackings ?: return

            for (tracking in adTrackings) {
                // Ad info is fetched again for each tracking; when it is null that tracking is
                // skipped, and a null advertising id is sent as an empty string.
                AdvertisingIdClientHolder.getAdInfo()?.let { info ->
                    AdTrackingWebAPI().trackAd(tracking, info.id ?: "", info.isLimitAdTrackingEnabled)
                }
            }
        }
    }

    /**
     * カートバッジ更新
     */
    @JavascriptInterface
    fun updateCartItemCount(count: Int) {
        // The count from the page is posted as is for the cart badge.
        CartBadgeCountEventBusHolder.getCartBadgeCountBus().post(count)
    }

    /**
     * マガジンのブックマークを更新する
     */
    @JavascriptInterface
    fun updateMagazineBookmark(jsonString: String) {
        MoshiHolder.moshi.adapter(BookmarkMagazineListItemDTO::class.java).fromJson(jsonString)?.also {
            // Bookmark state, count and My Pocket flag come straight from the payload.
            val viewState = BookmarkViewState(
                it.magazine.isBookmarked,
                it.magazine.bookmarksCount,
                it.existMyPocket
            )
            // The magazine event is posted in both cases, before the branch below.
            BookmarkEventBusHolder.magazineBus.post(BookmarkEvent.MagazineEvent(it.magazine, viewState))
            if (viewState.isBookmarked) {
                // Only new bookmarks are tracked, keyed by the current Catalyst key.
                ReadingListAnalytics.trackAddToBookmark(
                    ReadingListElementViewState.Normal(
                        ReadingListElementViewState.ContentState.MagazineState(
                            it.magazine
                        )
                    ),
                    Catalyst.getCurrentKey()
                )
                // A bookmark made while My Pocket is registered goes to the WebView bus; otherwise
                // the magazine is offered to the pocket promotion.
                if (myPocketRepository.isMyPocketRegistered()) {
                    BookmarkEventBusHolder.magazineWebViewBus.post(BookmarkEvent.MagazineEvent(it.magazine, viewState))
                } else {
                    PocketPromotionHelper.addMagazineToPocket(it.magazine, viewState)
                }
            } else {
                // When not bookmarked, the add-to-My-Pocket button is hidden.
                AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
            }
        }
    }

    /**
     * ストアのブックマークを更新する
     */
    @JavascriptInterface
    fun updateStoreBookmark(jsonString: String) {
        MoshiHolder.moshi.adapter(MallStoreDTO::class.java).fromJson(jsonString)?.also {
            val viewState =
                BookmarkViewState(
                    it.isBookmarked,
                    it.bookmarksCount,
                    it.existMyPocket!!
                )
            // Unlike magazines, a store update only posts the event.
            BookmarkEventBusHolder.storeBus.post(BookmarkEvent.StoreEvent(it, viewState))
        }
    }

    /**
     * Receives the two requests the page can make of its host.
     */
    interface WebAppBridgeListener {
        fun onCloseRequested()
        fun onDialogRequested(message: String)
    }
}
