/*
 * Holds one page of the store letter list mapped by Moshi, with its last-page flag and catalyst
 * state for infinite scrolling.
 */
package jp.miratia.dto.storeletter

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

/**
 * Store Letter一覧の取得結果。
 */
data class StoreLettersDTO(
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    @Json(name = "store_letters")
    val storeLetters: List<StoreLetterDTO>,
    val catalyst: CatalystTrackStateDTO
) : InfiniteScrollingDTO {
    /**
     * Zero letters gives false, one or more gives true.
     */
    override val hasContents: Boolean
        get() = storeLetters.isNotEmpty()
}
