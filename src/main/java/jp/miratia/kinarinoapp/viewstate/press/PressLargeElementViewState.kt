/*
 * Bundles a press DTO with the title, image and bookmark state shown for it as one element.
 */
package jp.miratia.kinarinoapp.viewstate.press

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

data class PressLargeElementViewState(
        val dto: PressDTO,
        val title: String,
        val image: ImageDTO,
        val bookmarkViewState: BookmarkViewState
)
