/*
 * Holds one page of the serialization list, with each entry carrying its update date, plus a
 * last-page flag and optional catalyst track state.
 */
package jp.miratia.dto.serialization

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

/**
 * メディア連載特集一覧情報
 */
data class SerializationsDTO(
    val contents: List<SerializationDTOWithDate>,
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {
    override val hasContents: Boolean
        get() = contents.isNotEmpty()
}
