package app.link

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Receives taps on a link row (image and title), with the tracking action the link carries.
 */
interface LinkItemDelegate {
    fun openLink(url: String, catalyst: CatalystTrackActionDTO?)
}
