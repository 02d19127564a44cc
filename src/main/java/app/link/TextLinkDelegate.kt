package app.link

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Receives taps on links inside a text, with the tracking action the link carries.
 */
interface TextLinkDelegate {
    fun onLinkClick(urlString: String, catalyst: CatalystTrackActionDTO?)
}
