package jp.miratia.kinarinoapp.service.webapi.dto.press

/**
 * PressDetailMallItemsDTO.ContentDTOを、アナリティクス用のパラメータと共に保持するしくみ
 */
class PressDetailMallItemsContentDTOWithAnalyticsParameters(
    val content: PressDetailMallItemsDTO.ContentDTO,
    val analyticsParameters: Map<String, Any>?
)
