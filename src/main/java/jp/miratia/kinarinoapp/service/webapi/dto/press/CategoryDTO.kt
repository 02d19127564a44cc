/*
 * Holds one category entry: its title, an image URL read from the image_url JSON key, a
 * ReadingPageMenuDTO content and a CatalystTrackActionDTO.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.readings.ReadingPageMenuDTO

data class CategoryDTO(
    val title: String,
    @Json(name = "image_url")
    val imageUrl: String,
    val content: ReadingPageMenuDTO,
    val catalyst: CatalystTrackActionDTO
)
