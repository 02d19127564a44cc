/*
 * Turns a mall item into a small reading-list entry. Its catch copy, store name and image URL go
 * into a visible PressListItemDTO, and its catalyst is kept for tracking.
 */
package app.common2

import jp.miratia.dto.item.MallItemDTOWithCatalystTracAction
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.ContentState.PressState
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.ContentsCommon

/**
 * MallItemDTOWithCatalystTracAction をレイアウト表示用データーに変換
 */
fun MallItemDTOWithCatalystTracAction.toReadingListItem(): ContentsCommon.Small {
    // All other PressListItemDTO fields keep the defaults from create().
    val copyContents = PressListItemDTO.create().copy(
        listCatchCopy = this.content.listCatchCopy,
        storeName = this.content.storeName,
        isVisible = true,
        imageUrl = this.content.imageUrl
    )
    return ContentsCommon.Small(
        press = PressState(copyContents),
        isWideLayout = true,
        catalyst = this.catalyst
    )
}
