/*
 * Pairs a magazine list item with a flag that Moshi reads from the JSON key exist_my_pocket.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.bookmark

import com.squareup.moshi.Json

import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO

data class BookmarkMagazineListItemDTO(
    @Json(name = "exist_my_pocket") val existMyPocket: Boolean,
    val magazine: MagazineListItemDTO
)
