/*
 * Builds the header text for a search result screen from a search condition, a ranking flag and
 * which front view is shown. In ranking mode the header names only the category. Otherwise it
 * lists each set part of the condition. isFiltering and isSorting just compare frontViewType.
 */
package app.itemsearch.viewmodel

import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity.FrontViewType

data class ItemSearchResultHeaderViewState(
    var condition: ItemSearchCondition,
    var shouldDisplayRanking: Boolean,
    var frontViewType: FrontViewType
) {
    fun getQueryText() : String {
        return condition.sort.title
    }

    fun getSummary(): String {
        // Ranking mode ignores keyword, sale, brand, store and coupon; it only looks at the
        // category.
        return if(shouldDisplayRanking) {
            buildHeaderTitle()
        } else {
            val conditionKeywordList = mutableListOf<String>()

            condition.optionalParameters?.title?.let {
                conditionKeywordList.add(it)
            }

            if(condition.keyword.input.isNotEmpty()) {
                conditionKeywordList.add(condition.keyword.input)
            }

            if(condition.onlySale.isChecked) {
                conditionKeywordList.add("${condition.onlySale.title}のみ")
            }

            // Category, brand and store count as set only when their query parameter value is
            // non-empty, and then their title is shown, not the value.
            if(condition.category.query.queryParameter.value.isNotEmpty()) {
                conditionKeywordList.add(condition.category.title)
            }

            if(condition.brand.query.queryParameter.value.isNotEmpty()) {
                conditionKeywordList.add(condition.brand.title)
            }

            if(condition.store.query.queryParameter.value.isNotEmpty()) {
                conditionKeywordList.add(condition.store.title)
            }

            condition.coupon?.let {
                conditionKeywordList.add(it.title)
            }

            // Parts keep the order added above; e.g. keyword "bag" plus a checked sale titled T
            // gives "bag, Tのみ", and nothing set gives the fixed fallback title.
            if(conditionKeywordList.isEmpty()) "検索結果" else conditionKeywordList.joinToString(", ")
        }
    }

    fun isFiltering() : Boolean {
        return frontViewType == FrontViewType.Filtering
    }

    fun isSorting() : Boolean {
        return frontViewType == FrontViewType.Sorting
    }

    private fun buildHeaderTitle() : String {
        // Same non-empty rule as the summary, so a category without a query value falls back to
        // the plain title.
        return if(condition.category.query.queryParameter.value.isNotEmpty()) {
            "${condition.category.title}のランキング"
        } else {
            "検索結果"
        }
    }
}
