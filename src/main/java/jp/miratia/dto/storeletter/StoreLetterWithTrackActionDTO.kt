package jp.miratia.dto.storeletter

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * カタリスト追跡用Track Actionを含むStore Letter情報。
 */
data class StoreLetterWithTrackActionDTO(
    val catalyst: CatalystTrackActionDTO?,
    val content: StoreLetterDTO
)
