/*
 * Display data for one press list row: image, date, bookmark state, an optional PR-logo flag and
 * tracking payload.
 */
package jp.miratia.kinarinoapp.viewstate.press

import util.normalizeText
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

data class CommonSpecialPressListElementViewState(
    val imageUrl: String,
    val date: String,
    val press: PressListItemDTO,
    val bookmarkViewState: BookmarkViewState,
    val isShownPRLogo: Boolean = false,
    val catalyst: CatalystTrackActionDTO? = null
) {
    /**
     * Normalized once in the constructor. It is not part of equals; copy() recomputes it from
     * press.
     */
    val pressTitle: String = press.title.normalizeText()
}
