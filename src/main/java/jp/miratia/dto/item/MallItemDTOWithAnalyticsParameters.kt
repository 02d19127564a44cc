/*
 * Pairs an item with a nullable analytics map whose values may also be null.
 */
package jp.miratia.dto.item

class MallItemDTOWithAnalyticsParameters(
    val mallItemDTO: MallItemDTO,
    val analyticsParameters: Map<String, Any?>?
)
