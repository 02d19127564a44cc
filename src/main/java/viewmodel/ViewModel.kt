package viewmodel

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Receives the tap on a body image row: the image's source url (null when the image has none) and
 * its tracking action.
 */
interface ViewModel {
    fun onImageClick(url: String?, catalyst: CatalystTrackActionDTO?)
}
