/*
 * Holds one page of a writer's readings as parsed by Moshi, with snake_case keys mapped through
 * @Json, and reports paging state through InfiniteScrollingDTO.
 */
package jp.miratia.dto.writer

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.readings.ReadingsDTO

/**
 * Api Mapper DTO
 */
data class WriterDTO(
        @Json(name = "share_text") val shareText: String,
        val readings: List<ReadingsDTO.ReadingDTO>,
        @Json(name = "is_last_page") override val isLastPage: Boolean,
        val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {

    /**
     * True only when readings has at least one entry.
     */
    override val hasContents: Boolean
        get() = readings.isNotEmpty()
}
