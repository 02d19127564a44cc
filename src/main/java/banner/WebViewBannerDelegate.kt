package banner

import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Handles a tap on a web-view banner row; the screen tracks the banner's action and opens its URL.
 */
interface WebViewBannerDelegate {
    fun onBannerSelected(dto: WebViewBannerDTO, catalyst: CatalystTrackActionDTO?)
}
