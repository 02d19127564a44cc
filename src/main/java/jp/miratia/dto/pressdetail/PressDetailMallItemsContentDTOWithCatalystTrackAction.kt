/*
 * Pairs one mall-items content entry with an optional catalyst track action, held apart from the
 * content's own catalyst.
 */
package jp.miratia.dto.pressdetail

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

class PressDetailMallItemsContentDTOWithCatalystTrackAction(
    val content: PressDetailMallItemsDTO.ContentDTO,
    val catalyst: CatalystTrackActionDTO?,
)
