package app.effect

import activityresult.IntentSink
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.view.item.modal.NotificationModalType
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * ViewModel から View へ受け渡すエフェクト
 */
sealed class ViewEffect {
    //---------------------------------------------
    // 画面遷移系
    //---------------------------------------------
    /**
     * dismiss する
     */
    object Dismiss : ViewEffect()

    /**
     * Back する
     */
    object Back: ViewEffect()

    /**
     * 外部ブラウザ表示させる
     */
    data class ToChromeCustomTabs(val urlString: String) : ViewEffect()

    /**
     * クーポンを開く
     */
    data class ToCoupon(val id: Int) : ViewEffect()

    /**
     * ギフトを開く
     */
    data class ToGift(val gift2: Gift1.Gift2) : ViewEffect()

    /**
     * アイテム詳細を開く
     */
    data class ToItem(val dto: MallItemDTO) : ViewEffect()

    /**
     * アイテム詳細を id で開く
     */
    data class ToItemFromId(val id: Int, val pageName: String) : ViewEffect()

    /**
     * アイテム詳細を url で開く
     */
    data class ToItemFromUrl(val url: String) : ViewEffect()

    /**
     * アイテムの画像一覧を開く
     */
    data class ToItemImages(
            val images: List<ItemImageViewState>,
            val currentImageIndex: Int,
            val launcher: IntentSink
    ) : ViewEffect()

    /**
     * アイテム検索結果画面を開く
     */
    data class ToItemSearchResult(val condition: ItemSearchCondition) : ViewEffect()

    /**
     * マガジンを開く
     */
    data class ToMagazine(val id: Int) : ViewEffect()

    /**
     * マガジンINDEXを開く
     */
    data class ToMagazineIndex(val id: Int) : ViewEffect()

    /**
     * メーラーを開く
     */
    data class ToMail(val urlString: String) : ViewEffect()

    /**
     * メイン画面を開く
     */
    data class ToMain(val targetTabType: MainActivity.Companion.TargetTabType) : ViewEffect()

    /**
     * 動画コンテンツ画面を開く
     */
    data class ToMovieContent(val id: Int) : ViewEffect()

    /**
     * コーディネートスナップ詳細を開く
     */
    data class ToOutfit(val dto: OutfitDTO) : ViewEffect()

    /**
     * プレス画面を開く
     */
    data class ToPress(val id: Int) : ViewEffect()

    /**
     * サロン情報画面を開く
     */
    data class ToSalon(val id: Int) : ViewEffect()

    /**
     * WebView を開く
     */
    data class ToWebView(val urlString: String, val title: String = "") : ViewEffect()

    /**
     * ブランド詳細を開く
     */
    data class ToStore(
            val store: MallStoreDTO,
            val bookmarkViewState: BookmarkViewState
    ) : ViewEffect()

    /**
     * ブランド詳細を id で開く
     */
    data class ToStoreById(val id: Int) : ViewEffect()

    /**
     * 総代理店ブランド(単独)詳細を開く
     */
    data class ToStoreInfoDistributor(val viewState: StoreInfoDistributorViewState) : ViewEffect()

    /**
     * ブランド詳細画面(ブランドレター画面)を開く
     */
    data class ToStoreLetters(
            val store: MallStoreDTO,
            val bookmarkViewState: BookmarkViewState
    ) : ViewEffect()

    /**
     * 電話を開く
     */
    data class ToTel(val urlString: String) : ViewEffect()

    /**
     * トーストを表示する
     */
    data class ShowToast(val message: String) : ViewEffect()

    /**
     * 通知画面を表示する
     */
    data class ShowNotificationModal(val type: NotificationModalType) : ViewEffect()

    /**
     * Share sheet を出す
     */
    data class Share(val text: String) : ViewEffect()

}
