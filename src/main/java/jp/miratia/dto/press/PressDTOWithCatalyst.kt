package jp.miratia.dto.press

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * カタリストのトラッキング情報を伴う記事.
 */
class PressDTOWithCatalyst(
    val content: PressListItemDTO,
    val catalyst: CatalystTrackActionDTO?
)
