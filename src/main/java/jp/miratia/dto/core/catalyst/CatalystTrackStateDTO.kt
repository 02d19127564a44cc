/*
 * A track state name with an untyped parameter map keyed by string.
 */
package jp.miratia.dto.core.catalyst

import com.squareup.moshi.Json
import java.io.Serializable

data class CatalystTrackStateDTO(
    @Json(name = "track_state")
    val trackState: String,
    val parameters: Map<String, Any>,
) : Serializable {
    /**
     * Gives the string "null" when page_group is absent.
     */
    val pageGroup get() = parameters["page_group"].toString()
}
