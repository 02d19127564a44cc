/*
 * Holds one page of a mall's store letters, mapped by Moshi from snake_case keys, with the
 * last-page flag and catalyst state.
 */
package jp.miratia.dto.storeletter

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

/**
 * モール単位でのStore Letter取得結果。
 */
data class MallStoreLettersDTO(
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    @Json(name = "store_letters")
    val storeLetters: List<StoreLetterDTO>,
    val catalyst: CatalystTrackStateDTO
) : InfiniteScrollingDTO {
    /**
     * Always true, even when storeLetters is empty.
     */
    override val hasContents: Boolean
        get() = true
}
