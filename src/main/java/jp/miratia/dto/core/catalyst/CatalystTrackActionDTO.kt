/*
 * A track action name with an untyped parameter map keyed by string.
 */
package jp.miratia.dto.core.catalyst

import com.squareup.moshi.Json
import java.io.Serializable

data class CatalystTrackActionDTO(
    @Json(name = "track_action")
    val trackAction: String,
    val parameters: Map<String, Any>,
) : Serializable
