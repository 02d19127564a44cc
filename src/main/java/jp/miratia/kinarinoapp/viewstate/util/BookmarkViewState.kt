/*
 * Turns bookmark data from several DTOs into a serializable state that a view binds for its icon,
 * count text and colors. Each secondary constructor maps one source to the three core fields and
 * leaves the display flags at their defaults. The getters then derive drawable and color resources
 * from those flags.
 */
package jp.miratia.kinarinoapp.viewstate.util

import java.io.Serializable

import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.magazine.BookmarkMagazineListItemDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.R

data class BookmarkViewState(
    val isBookmarked: Boolean,
    val bookmarksCount: Int,
    val existMyPocket: Boolean,
    val isShownBookmarksCountText: Boolean = true,
    val hasBackgroundColor: Boolean = false,
    val isGrayBackgroundColor: Boolean = false,
    val isVisible: Boolean = true
) : Serializable {
    constructor() : this(false, 0, false)
    constructor(isBookmarked: Boolean) : this(isBookmarked, 0, false)
    /**
     * A null existMyPocket here counts as false, as a null isBookmarked does in the MallSkuDTO
     * form.
     */
    constructor(dto: BookmarkStateDTO) : this(
        dto.isBookmarked,
        dto.bookmarksCount,
        dto.existMyPocket ?: false
    )

    constructor(dto: MallStoreDTO) : this(
        dto.isBookmarked,
        dto.bookmarksCount,
        dto.existMyPocket
    )

    constructor(dto: BookmarkMagazineListItemDTO) : this(
        dto.magazine.isBookmarked,
        dto.magazine.bookmarksCount,
        dto.existMyPocket
    )

    constructor(dto: MallSkuDTO) : this(
        dto.isBookmarked ?: false,
        dto.bookmarksCount,
        dto.existMyPocket
    )

    val bookmarkIconRes get() = if (isBookmarked) R.drawable.ic_bookmark_on_24 else R.drawable.ic_bookmark_off_24
    // The names the press special header binding reads the icon and count by.
    val iconResId get() = bookmarkIconRes
    val text get() = bookmarksCountText
    /**
     * Stored at construction rather than read through a getter, so copy() with a new count builds
     * the text again; a count of 12 gives "12".
     */
    val bookmarksCountText = "$bookmarksCount"
    val backgroundColorRes: Int
        get() {
            // hasBackgroundColor wins over isGrayBackgroundColor; with both false the
            // european_bg_ff color is used.
            return if (hasBackgroundColor) {
                R.color.circuit_orange
            } else {
                if (isGrayBackgroundColor) {
                    R.color.white_ff
                } else {
                    R.color.european_bg_ff
                }
            }
        }
    val bookmarkColorRes: Int
        get() {
            return if (isBookmarked) {
                R.color.red_ff
            } else {
                return backgroundColorRes
            }
        }
}
