/*
 * Holds the Serializable result of finishing an exercise: a done flag, the id, catalyst state and
 * a comment with image, button, text and an optional credit.
 */
package jp.miratia.dto.exercise

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

data class ExerciseDoneDTO(
    @Json(name = "is_done") val isDone: Boolean,
    val id: Int,
    val comment: Comment,
    val catalyst: CatalystTrackStateDTO,
) : Serializable {
    data class Comment(
        val image: ImageDTO,
        val button: MoreButton,
        val text: String,
        val credit: String?,
    ) : Serializable {
        /**
         * Returns true only when credit is non-null and contains a non-whitespace character, so
         * null, "" and "  " all give false.
         */
        fun isShowCredit(): Boolean {
            return !credit.isNullOrBlank()
        }
    }
}
