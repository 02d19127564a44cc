package jp.miratia.dto.outfit

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

/**
 * One page of the outfit list (mall/outfits.json); the title names the list screen.
 */
data class OutfitListDTO(
    val title: String,
    val outfits: List<OutfitDTO>,
    val catalyst: CatalystTrackStateDTO?,
    @Json(name = "is_last_page") override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    override val hasContents: Boolean
        get() = outfits.isNotEmpty()
}
