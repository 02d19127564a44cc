/*
 * Pairs an item with an optional tracking action, which may be null.
 */
package jp.miratia.dto.item

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MallItemDTOWithCatalystTracAction(
    val content: MallItemDTO,
    val catalyst: CatalystTrackActionDTO?
)
