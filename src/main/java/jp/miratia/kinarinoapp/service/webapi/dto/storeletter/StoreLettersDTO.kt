/*
 * One page of store letters with its tracking state, decoded by Moshi and paged through
 * InfiniteScrollingDTO.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.storeletter

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.storeletter.StoreLetterDTO

data class StoreLettersDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    @Json(name = "store_letters") val storeLetters: List<StoreLetterDTO>,
    val catalyst: jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
) : InfiniteScrollingDTO {

    /**
     * An empty letters list means no contents, even when isLastPage is false.
     */
    override val hasContents: Boolean
        get() = storeLetters.isNotEmpty()
}
