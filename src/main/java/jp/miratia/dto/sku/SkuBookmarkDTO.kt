/*
 * Moshi-mapped bookmark state for one SKU. It implements BookmarkStateDTO by reading bookmark
 * count and flag from the nested itemSku, not from the top-level item fields.
 */
package jp.miratia.dto.sku

import com.squareup.moshi.Json

import jp.miratia.dto.bookmark.BookmarkStateDTO

data class SkuBookmarkDTO(
    @Json(name = "exist_my_pocket")
    override val existMyPocket: Boolean = false,
    @Json(name = "item_sku")
    val itemSku: MallSkuDTO,
    @Json(name = "is_item_bookmarked")
    val isItemBookmarked: Boolean,
    @Json(name = "item_bookmarks_count")
    val itemBookmarksCount: Int,
    @Json(name = "needs_display_notification_modal")
    val needsDisplayNotificationModal: Boolean,
) : BookmarkStateDTO {

    override val bookmarksCount: Int
        get() = itemSku.bookmarksCount

    val itemId: Int
        get() = itemSku.itemId

    /**
     * A null isBookmarked on the SKU counts as not bookmarked.
     */
    override val isBookmarked: Boolean
        get() = itemSku.isBookmarked ?: false
}
