/*
 * Models a decoded JSON payload: Moshi maps the snake_case keys onto properties through @Json,
 * giving description text, writer profile fields, one page of cinema items and an end-of-paging
 * flag.
 */
package jp.miratia.dto.cinema

import com.squareup.moshi.Json
import jp.miratia.dto.core.DecoratableTextDTO

data class CinemaDetailDTO(
    val description: List<DecoratableTextDTO.Normal>,
    @Json(name = "writer_name") val writerName: String,
    @Json(name = "writer_profile") val writerProfile: String,
    @Json(name = "writer_image_url") val writerImageUrl: String,
    @Json(name = "writer_instagram") val writerInstagram: String,
    @Json(name = "writer_web_url") val writerWebUrl: String,
    val cinemas: List<CinemaListItemDTO>,
    @Json(name = "is_last_page") val isLastPage: Boolean
) {

    /**
     * Returns description widened from the Normal subtype to the base DecoratableTextDTO list
     * type.
     */
    fun getTexts(): List<DecoratableTextDTO> = description

    val hasContents get() = cinemas.isNotEmpty()
}
