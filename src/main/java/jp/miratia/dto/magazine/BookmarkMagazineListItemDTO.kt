/*
 * Wraps a magazine list item with its JSON "exist_my_pocket" flag.
 */
package jp.miratia.dto.magazine

import com.squareup.moshi.Json

data class BookmarkMagazineListItemDTO(
    @Json(name = "exist_my_pocket")
    val existMyPocket: Boolean,
    val magazine: MagazineListItemDTO
)
