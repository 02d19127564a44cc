/*
 * Holds one SKU's bookmark state as parsed by Moshi; the BookmarkStateDTO count and flag come from
 * the nested SKU rather than from the item-level fields beside it.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.bookmark

import com.squareup.moshi.Json
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.sku.MallSkuDTO

data class SkuBookmarkDTO(
    @Json(name = "exist_my_pocket")
    override val existMyPocket: Boolean = false,
    @Json(name = "item_sku")
    val itemSku: MallSkuDTO,
    @Json(name = "is_item_bookmarked")
    val isItemBookmarked: Boolean,
    @Json(name = "item_bookmarks_count")
    val itemBookmarksCount: Int
) : BookmarkStateDTO {
    override val bookmarksCount: Int
        get() = itemSku.bookmarksCount

    /**
     * A null SKU flag reads as false.
     */
    override val isBookmarked: Boolean
        get() = itemSku.isBookmarked ?: false

    val itemId: Int
        get() = itemSku.itemId
}
