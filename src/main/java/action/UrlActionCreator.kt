package action

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * An action creator whose rows open URLs, tracking the tap when the row carries a catalyst.
 */
interface UrlActionCreator {
    fun openTrackedUrl(urlString: String, dto: CatalystTrackActionDTO?)
}
