package jp.miratia.dto.moviecontent

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/** MovieContentListItemDTO, and CatalystTrackActionDTO */
data class MovieContentWithCatalystTrackActionDTO(
    val content: MovieContentListItemDTO,
    val catalyst: CatalystTrackActionDTO
) : Serializable
