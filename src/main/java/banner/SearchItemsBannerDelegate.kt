package banner

import jp.miratia.dto.core.MallSearchItemsConditionDTO

/**
 * Handles a tap on a search items banner; the screen tracks the banner's action and, when the
 * banner carries a condition, opens the results for it.
 */
interface SearchItemsBannerDelegate {
    fun onBannerClick(catalystActionName: String, searchCondition: MallSearchItemsConditionDTO?)
}
