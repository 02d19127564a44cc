/*
 * Sealed set of item navigation targets: a search result built from a search condition and
 * optional title, or one item's detail screen opened with a page name.
 */
package navigation.item

import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.item.MallItemDTO

/**
 * Items navigation events.
 */
sealed class ItemNavigation {

    data class ToSearchResult(
        val dto: MallSearchItemsConditionDTO,
        val title: String?
    ) : ItemNavigation()

    data class ToItem(
        val item: MallItemDTO,
        val pageName: String
    ) : ItemNavigation()
}
