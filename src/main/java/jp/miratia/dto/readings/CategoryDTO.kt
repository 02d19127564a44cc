/*
 * One reading category: a title, an image URL read from the JSON key image_url, menu content and a
 * tracking action.
 */
package jp.miratia.dto.readings

import com.squareup.moshi.Json

import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CategoryDTO(
    val title: String,
    @Json(name = "image_url")
    val imageUrl: String,
    val content: ReadingPageMenuDTO,
    val catalyst: CatalystTrackActionDTO
)
