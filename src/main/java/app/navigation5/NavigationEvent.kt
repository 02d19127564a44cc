/*
 * Events the item search screen hands on to be opened. They cover a search condition, a topic, a
 * gift category, a web view banner page, an external link, a store, or a suggestion to remove.
 * Each subtype carries the data its handling needs.
 */
package app.navigation5

import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition

/** アイテム検索画面から NavigationHandler へ渡す遷移イベント。*/
sealed class NavigationEvent {
    data class SearchNavigation(val condition: ItemSearchCondition) : NavigationEvent()
    data class TopicNavigation(val topic: TopicDTO) : NavigationEvent()
    data class GiftCategoryNavigation(val category: SettingsDTO.SearchSectionGift) : NavigationEvent()
    data class WebViewNavigation(val page: WebViewBannerDTO) : NavigationEvent()
    /**
     * Holds a bare URL string, while WebViewNavigation carries a whole banner DTO.
     */
    data class ExternalLinkNavigation(val url: String) : NavigationEvent()
    /** Asks the listener to remove the suggestion; starts no screen. */
    data class ItemSearchNavigation(val query: ItemSearchSuggestItemDTO) : NavigationEvent()
    data class StoreNavigation(val store: MallStoreDTO) : NavigationEvent()
}
