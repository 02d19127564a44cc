/*
 * Defines the closed set of screens a content list can request, and ContentNavigator branches on
 * each subtype. Press, magazine and YouTube events carry a BookmarkViewState with their DTO so the
 * detail screen receives it. ToItem adds a page name to the item.
 */
package app.navigation13

import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class ContentEvent {
    data class ToSearchSuggest(val query: String) : ContentEvent()
    data class ToPress(val press: PressDTO, val bookmarkViewState: BookmarkViewState) : ContentEvent()
    data class ToMagazine(val magazine: MagazineListItemDTO, val bookmarkViewState: BookmarkViewState) : ContentEvent()
    data class ToYoutubeContent(val youtubeContent: YoutubeContentListItemDTO, val bookmarkViewState: BookmarkViewState) : ContentEvent()
    data class ToItem(val item: MallItemDTO, val pageName: String) : ContentEvent()
    /**
     * Unlike the other subtypes, this condition is not put into an intent; ContentNavigator hands
     * it to ItemSearchStateHolder instead.
     */
    data class ToMoreItems(val condition: ItemSearchCondition) : ContentEvent()
}
