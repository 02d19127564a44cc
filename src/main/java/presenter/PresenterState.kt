package presenter

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Receives the tap on a press card, with the card's bookmark state and tracking action.
 */
interface PresenterState {
    fun onPressSelected(press: PressDTO, bookmarkViewState: BookmarkViewState, catalyst: CatalystTrackActionDTO?)
}
