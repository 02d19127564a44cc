/*
 * Defines the closed set of screen transitions the app can ask for, each variant carrying only the
 * data its destination needs. NavigationHandler matches on these variants and turns each one into
 * an activity start, a tab switch or an external link. Data-less destinations are singleton
 * objects, so they compare equal wherever they are emitted.
 */
package app.navigation10

import navigation.ViewEvents
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.mall.MallTopDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class NavigationEvent {
    /**
     * Already a domain search condition; the handler stores it as-is before opening the search
     * results.
     */
    data class ToItemSearch(val condition: ItemSearchCondition) : NavigationEvent()
    /**
     * Carries the raw DTO form; the handler converts it with ItemSearchConditionFactory.fromDto
     * before storing it.
     */
    data class ToItemSearchResult(val conditionDTO: MallSearchItemsConditionDTO) : NavigationEvent()
    data class ToItemList(val content: MallTopDTO.MoreItemsButton.TransitionPageMenuContent) : NavigationEvent()
    data class ToItem(val dto: MallItemDTO, val pageName: String) : NavigationEvent()
    data class ToItemTab(val bottomNavigation: ViewEvents) : NavigationEvent()
    /**
     * storeId may be null; all three values go to ItemSearchConditionFactory.withStoreId, which
     * also gets available = true.
     */
    data class ToItemsSearchWithCoupon(val id: Int, val title: String, val storeId: Int?) :
        NavigationEvent()

    data class ToStore(val store: MallStoreDTO, val bookmarkViewState: BookmarkViewState) :
        NavigationEvent()

    data class ToPress(val press: PressDTO, val bookmarkViewState: BookmarkViewState) :
        NavigationEvent()

    data class ToTopic(val topic: TopicDTO) : NavigationEvent()
    data class ToLetter(val storeLetterDTO: StoreLetterDTO) : NavigationEvent()
    data class ToCoupon(val coupon: CouponDTO) : NavigationEvent()
    /**
     * When no title is given, the default is what the web view screen receives.
     */
    data class ToWebView(val url: String, val title: String = "") : NavigationEvent()
    /**
     * Opened through ExternalLinkOpener rather than the in-app web view used by ToWebView.
     */
    data class ToChromeCustomTabs(val url: String) : NavigationEvent()
    object StoreLetterList : NavigationEvent()
    object TopicsList : NavigationEvent()
    object CouponList : NavigationEvent()
}
