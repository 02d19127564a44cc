/*
 * Holds one infinite-scrolling page of presses parsed by Moshi, with an optional catalyst track
 * state.
 */
package jp.miratia.dto.press

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class RichPremiumTieUpsDTO(
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val presses: List<PressDTOWithCatalyst>,
    val catalyst: CatalystTrackStateDTO?,
) : InfiniteScrollingDTO, Serializable {
    /**
     * This is false whenever presses is empty, whatever isLastPage says.
     */
    override val hasContents: Boolean
        get() = this.presses.isNotEmpty()
}
