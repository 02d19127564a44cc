/*
 * Describes four press-screen requests: an OK dialog or a toast showing given text, opening a
 * selected press along with its bookmark state, and dismissing.
 */
package app.press

import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class PressAction {

    data class ShowOKDialog(
        val message: String
    ) : PressAction()

    /**
     * Show Toast
     */
    data class ShowToast(
        val message: String
    ) : PressAction()

    /**
     * [PressDTO]を選択した
     */
    data class ToPress(
        val press: PressDTO,
        val bookmarkViewState: BookmarkViewState,
    ) : PressAction()

    object Dismiss : PressAction()
}
