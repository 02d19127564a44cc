/*
 * Holds one page of SKUs for infinite scrolling, with the last-page flag and optional catalyst
 * tracking state.
 */
package jp.miratia.dto.sku

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class MallSkusDTO(
    @Json(name = "item_skus") val itemSkus: List<MallSkuDTO>,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO?
): InfiniteScrollingDTO, Serializable {

    /**
     * True when this page holds at least one SKU; an empty list gives false.
     */
    override val hasContents: Boolean
        get() = itemSkus.isEmpty().not()
}
