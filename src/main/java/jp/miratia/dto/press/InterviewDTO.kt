/*
 * Moshi-mapped interview entry: a press list item plus image URL, date and optional catalyst
 * tracking.
 */
package jp.miratia.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class InterviewDTO(
    val press: PressListItemDTO,
    @Json(name = "image_url") val imageUrl: String,
    val date: String,
    val catalyst: CatalystTrackActionDTO?,
)
