/*
 * Describes one exercise tutorial step decoded by Moshi, with snake_case JSON keys mapped to
 * camelCase properties.
 */
package jp.miratia.dto.exercise

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

data class ExerciseTutorialDTO(
    val image: ImageDTO,
    @Json(name = "next_button")
    val nextButton: MoreButton,
    @Json(name = "skip_button")
    val skipButton: MoreButton?,
    val catalyst: CatalystTrackStateDTO,
) : Serializable {
    /**
     * Groups the steps; the list itself may be null, which differs from an empty list.
     */
    data class Tutorials(
        val tutorialDTOList: List<ExerciseTutorialDTO>?
    ) : Serializable
}
