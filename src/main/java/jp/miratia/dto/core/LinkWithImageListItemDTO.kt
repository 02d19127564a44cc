/*
 * A titled link with an image URL, read from the JSON key image_url, and an optional catalyst
 * action.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class LinkWithImageListItemDTO(
    val title: String,
    val url: String,
    @Json(name = "image_url") val imageUrl: String,
    val catalyst: CatalystTrackActionDTO?
)
