/*
 * Carries a returned message and an error flag, which Moshi reads from the JSON key is_error.
 */
package jp.miratia.dto.press

import com.squareup.moshi.Json

data class QuestionnairesAnswerMessageDTO(
    val message: String,
    @Json(name = "is_error") val isError: Boolean = false
)
