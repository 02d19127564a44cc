/*
 * Pairs one reading with its catalyst track action; both are required, non-null values.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.catalyst

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsDTO

data class ReadingWithCatalystTrackActionDTO(
    val reading: ReadingsDTO.ReadingDTO,
    val catalyst: CatalystTrackActionDTO
)
