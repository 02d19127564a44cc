/*
 * Holds an error message that Moshi reads from the JSON key error_message.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

data class ErrorMessageDTO(
    @Json(name = "error_message") val errorMessage: String,
)
