/*
 * Review dialog text from review_modal_text, an action and a loosely typed data map, all
 * Java-serializable.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json
import java.io.Serializable

data class AppReviewDialogDTO(
    @Json(name = "review_modal_text") val reviewModalText: String,
    val data: Map<String, Any>,
    val action: String
) : Serializable
