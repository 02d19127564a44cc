/*
 * Closed set of navigation requests, each carrying only the data its target screen needs. Because
 * the class is sealed, a when over it can cover every case without an else branch.
 */
package navigation2

import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition

sealed class NavigationEvent {
    data class ItemNavigation(val dto: MallItemDTO, val pageName: String) : NavigationEvent() {
        /**
         * Prints under the ToXxx names rather than the class names.
         */
        override fun toString() = "ToItem(dto=$dto, pageName=$pageName)"
    }
    /**
     * title falls back to "" when only a URL is given.
     */
    data class WebViewNavigation(val url: String, val title: String = "") : NavigationEvent() {
        override fun toString() = "ToWebView(url=$url, title=$title)"
    }
    data class SearchResultNavigation(val condition: ItemSearchCondition) : NavigationEvent() {
        override fun toString() = "ToItemSearchResult(condition=$condition)"
    }
    data class ChristmasGiftNavigation(val condition: ItemSearchCondition) : NavigationEvent() {
        override fun toString() = "ToChristmasGift(condition=$condition)"
    }
}
