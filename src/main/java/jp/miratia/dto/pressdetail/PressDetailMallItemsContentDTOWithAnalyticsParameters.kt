/*
 * Pairs one mall-items content entry with an optional map of analytics parameters.
 */
package jp.miratia.dto.pressdetail

class PressDetailMallItemsContentDTOWithAnalyticsParameters(
    val content: PressDetailMallItemsDTO.ContentDTO,
    val analyticsParameters: Map<String, Any>?,
)
