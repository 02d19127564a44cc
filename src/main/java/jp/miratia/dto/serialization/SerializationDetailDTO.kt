/*
 * Bundles a serialization with an optional catalyst track state, separate from the content's own
 * catalyst action.
 */
package jp.miratia.dto.serialization

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

data class SerializationDetailDTO(
    val content: SerializationDTO,
    val catalyst: CatalystTrackStateDTO?
)
