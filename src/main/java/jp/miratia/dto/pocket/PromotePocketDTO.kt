/*
 * Carries a Moshi-mapped promotion flag, a list of image URLs and optional catalyst track state as
 * one Serializable value.
 */
package jp.miratia.dto.pocket

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

data class PromotePocketDTO(
    @Json(name = "should_promote") val shouldPromote: Boolean = false,
    @Json(name = "image_urls") val imageUrls: List<String> = emptyList(),
    val catalyst: CatalystTrackStateDTO? = null
) : Serializable
