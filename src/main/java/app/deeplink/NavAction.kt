/*
 * Describes navigation requests as a closed set of values: plain objects stand for actions with no
 * arguments, and data classes carry the target's URL string, Uri, numeric id, title or search
 * condition. Because the class is sealed, a `when` over NavAction can be exhaustive without an
 * else branch, so adding a subtype forces such expressions to handle it. Data class variants
 * compare by their fields. ToMileage is a data object, which gives it a readable toString.
 */
package app.deeplink

import android.net.Uri
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.presssearch.PressSearchParametersDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.view.store.StoreActivity

/**
 * Every subtype is declared inside this body, so this list is the full set of variants a handler
 * has to cover.
 */
sealed class NavAction {
    /**
     * ホーム画面への遷移
     */
    object Home : NavAction()

    /**
     * 画面の更新
     */
    object Refresh : NavAction()

    /**
     * app内のWebViewの起動
     */
    data class ToNewWebView(val url: String) : NavAction()

    /**
     * ブラウザでの起動
     */
    data class ToChromeCustomTabs(val url: String) : NavAction()

    /**
     * メール連絡の起動
     */
    data class ToMail(val url: Uri) : NavAction()

    /**
     * TEL連絡の起動
     */
    data class ToTel(val url: Uri) : NavAction()

    /**
     * 戻る
     */
    object Back : NavAction()

    /**
     * 画面を閉じる
     */
    object Close : NavAction()

    /**
     * A single shared instance with no payload; it is equal only to itself, so it is never equal
     * to Back or Close.
     */
    object Cancel : NavAction()

    /**
     * Holds a URL string just as ToNewWebView does, but as its own type, so a handler can route
     * cart-login URLs separately.
     */
    data class ToCartLogin(val url: String) : NavAction()

    /**
     * ギフト情報の表示
     */
    data class ToGift(val gift2: Gift1.Gift2) : NavAction()

    /**
     * クリスマスギフト(絞り込み条件は ItemSearchStateHolder に保存済み)
     */
    object ToChristmas : NavAction()

    /**
     * 商品の表示
     */
    data class ToItem(val url: String) : NavAction()

    /**
     * タイトルをつけた商品リスト表示
     */
    data class ToItems(val url: String, val title: String) : NavAction()

    /**
     * マイルを表示
     */
    data object ToMileage : NavAction()

    /**
     * outfit詳細
     */
    data class ToGalroLio(val id: Int) : NavAction()

    /**
     * press記事を表示
     */
    data class ToPress(val id: Int) : NavAction()

    /**
     * pressタブの表示
     */
    data class ToPressTab(val pageKey: String) : NavAction()

    /**
     * 注文情報の表示
     */
    data class ToOrder(val id: Int) : NavAction()

    /**
     * サロン
     */
    data class ToSalon(val id: Int) : NavAction()

    /**
     * サロンのマガジン
     */
    data class ToSalonMagazine(val id: Int, val url: String) : NavAction()

    /**
     * ストア
     */
    data class ToStore(val id: Int) : NavAction()

    /**
     * ストア
     */
    data class ToStoreWithDTO(val initialViewType: StoreActivity.ViewType, val dto: MallStoreDTO) : NavAction()

    /**
     * topic
     */
    data class ToTopic(val id: Int) : NavAction()

    /**
     * 連載
     */
    data class ToSerialization(val id: Int) : NavAction()

    /**
     * マガジンの表示
     */
    data class ToMagazine(val id: Int, val url: String) : NavAction()

    /**
     * 商品検索結果
     */
    data class ToItemSearchResult(val condition: ItemSearchCondition) : NavAction()

    /**
     * プレス検索結果
     */
    data class ToPressSearchResult(val searchParameter: PressSearchParametersDTO) : NavAction()

    /**
     * マガジンの一覧
     */
    data class ToMagazineIndex(val id: Int) : NavAction()
}
