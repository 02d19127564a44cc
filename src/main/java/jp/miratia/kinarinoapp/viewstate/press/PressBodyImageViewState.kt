/*
 * Data for one image block in a press body: size, link and external-browser flags, caption, margin
 * options and character offset, plus flags for optional strings.
 */
package jp.miratia.kinarinoapp.viewstate.press

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.pressdetail.PressDetailDTO

data class PressBodyImageViewState(
    val imageUrl: String,
    val imageWidth: Float,
    val imageHeight: Float,
    val isImageLinkable: Boolean = false,
    val source: PressDetailDTO.Press.Part.Image.Source,
    val comment: String,
    val catalyst: CatalystTrackActionDTO?,
    val cumulativeCharacterCount: Int = 0,
    val removeHorizontalMargin: Boolean = false,
    val removeVerticalMargin: Boolean = false,
    val isExternalBrowser: Boolean = false
) {
    /**
     * Each getter reads the current source or comment on every access. An empty string yields
     * false.
     */
    val hasAllianceImageUrl: Boolean
        get() = source.allianceImageUrl.isNotEmpty()

    val hasComment: Boolean
        get() = comment.isNotEmpty()

    val hasText: Boolean
        get() = source.text.isNotEmpty()
}
