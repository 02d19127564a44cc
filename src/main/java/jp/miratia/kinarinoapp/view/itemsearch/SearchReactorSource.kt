/*
 * Connects the reactor to the fragment: each page request goes through MallItemsWebAPI with the
 * fragment's current search parameters, and tracking state is built by the fragment.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.itemsearch.ItemSearchResultDTO
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import app.support.AnalyticsTracker

internal class SearchReactorSource(private val fragment: ItemSearchResultFragment) : AnalyticsTracker<ItemSearchResultDTO> {

    override fun buildTrackingInput(
            page: Int, searchResult: ItemSearchResultDTO): AnalyticsInputImpl.State? = fragment.toAnalyticsState(searchResult)

    /**
     * The cast holds because buildSearchParams returns a LinkedHashMap.
     */
    override fun buildRequest(page: Int) = MallItemsWebAPI().request.searchItem(
            page, fragment.buildSearchParams() as MutableMap<String, Any>
    )
}
