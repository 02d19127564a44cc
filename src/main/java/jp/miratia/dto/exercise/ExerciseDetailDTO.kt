/*
 * Holds the Moshi-mapped data for an exercise detail screen: a done button with its sub text, an
 * optional related press entry, an ordered list of page parts and catalyst tracking state. Each
 * part wraps one Content value: a text body, a titled list of points, or Undefined.
 */
package jp.miratia.dto.exercise

import com.squareup.moshi.Json
import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.PressListItemDTO

data class ExerciseDetailDTO(
    @Json(name = "done_button") val doneButton: DoneButtonDTO,
    @Json(name = "related_press") val relatedPress: ExercisePressDTO?,
    @Json(name = "page_parts") val pageParts: List<Part>,
    val catalyst: CatalystTrackStateDTO,
) {
    data class DoneButtonDTO(
        val button: MoreButton,
        @Json(name = "sub_text") val subText: String,
    )

    data class ExercisePressDTO(
        val title: String,
        val press: PressListItemDTO,
        val catalyst: CatalystTrackActionDTO,
    )

    data class Part(
        val content: Content,
    ) {
        /**
         * The set of content kinds is closed, so a when over Content must cover Text, Point and
         * Undefined. Undefined carries no data.
         */
        sealed class Content {
            data class Text(val dto: ExerciseTextDTO) : Content()

            data class Point(val dto: ExercisePointDTO) : Content()

            object Undefined : Content()
        }
    }

    data class ExerciseTextDTO(
        val body: String,
    )

    data class ExercisePointDTO(
        val title: String,
        val contents: List<Point>,
    ) {
        /**
         * Number is nullable, so a point may show without a number.
         */
        data class Point(
            val text: String,
            val number: String?,
        )
    }
}
