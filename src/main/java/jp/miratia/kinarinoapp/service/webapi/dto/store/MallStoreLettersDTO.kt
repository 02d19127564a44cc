/*
 * Holds one page of store letters with a catalyst tracking state. It meets the
 * InfiniteScrollingDTO contract through isLastPage and hasContents.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.storeletter.StoreLetterDTO

data class MallStoreLettersDTO(
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    @Json(name = "store_letters")
    val storeLetters: List<StoreLetterDTO>,
    val catalyst: CatalystTrackStateDTO,
) : InfiniteScrollingDTO {

    /**
     * Fixed at true, even when storeLetters is empty.
     */
    override val hasContents: Boolean
        get() = true

}
