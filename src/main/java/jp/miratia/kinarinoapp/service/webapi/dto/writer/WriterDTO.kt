/*
 * Holds a writer page: share text, one page of readings and the last-page flag. hasContents
 * depends only on whether readings is non-empty and ignores the share text.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.writer

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsDTO

data class WriterDTO(
    @Json(name="share_text") val shareText : String,
    val readings : List<ReadingsDTO.ReadingDTO>,
    @Json(name="is_last_page") override val isLastPage : Boolean
) : InfiniteScrollingDTO {

    override val hasContents: Boolean
        get() = readings.isNotEmpty()
}
