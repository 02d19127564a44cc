package body

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Receives the tap on a button in a press body, with the button's link and tracking action.
 */
interface BodyButtonDelegate {
    fun onButtonClick(url: String?, catalyst: CatalystTrackActionDTO?)
}
