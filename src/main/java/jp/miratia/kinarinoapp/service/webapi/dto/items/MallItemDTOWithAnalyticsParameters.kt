/*
 * Pairs one mall item with analytics parameters; the whole map may be null.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

class MallItemDTOWithAnalyticsParameters(
    val mallItemDTO: MallItemDTO,
    val analyticsParameters: Map<String, Any?>?
)
