/*
 * Builds analytics parameter maps from an ItemSearchCondition. Keyword, price, checkbox and query
 * conditions all go into one map, and the public functions add to it or look up the sort's
 * tracking action.
 */
package app.common2

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition

private fun ItemSearchCondition.buildSearchParams(): MutableMap<String, Any> {
    val params = mutableMapOf<String, Any>()

    // Keyword
    keyword.run {
        params[catalystParameterKey] = input
    }
    // Price
    price.run {
        // formatFrom "1000" with an empty formatTo gives "1000円〜". When both are empty the value
        // is "".
        val fromString = if (formatFrom().isEmpty()) "" else "${formatFrom()}円"
        val toString = if (formatTo().isEmpty()) "" else "${formatTo()}円"
        val priceString = if (formatTo().isEmpty() && formatFrom().isEmpty()) {
            ""
        } else {
            "${fromString}〜$toString"
        }
        params[catalystParameterKey] = priceString
    }
    // 在庫・販売
    listOf(onlySale, availableStock).forEach {
        params[it.catalystParameterKey] = it.isChecked
    }
    // 条件
    listOf(
        category.query,
        brand.query,
        store.query,
        salesType.query
    ).forEach { query -> params.putAll(query.catalystData) }
    return params
}

internal fun ItemSearchCondition.toAnalyticsMap(): MutableMap<String, Any> {
    return buildSearchParams().toMutableMap().apply {
        put("action_page", "検索結果_アイテム")
    }
}

internal fun ItemSearchCondition.findCatalystTrackAction(): CatalystTrackActionDTO? {
    val element = sort.dataSet
        .elements
        .find { it.conditionQuery == sort.query }
    return element?.catalyst
}

/**
 * Add [parameters] to current search params.
 */
internal fun ItemSearchCondition.mergeTrackParams(parameters: Map<String, Any>): Map<String, Any> {
    // On a duplicate key, the value from parameters wins over the built search parameter.
    return buildSearchParams().toMutableMap() + parameters
}
