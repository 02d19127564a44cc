/*
 * Bookmark state that Moshi reads from snake_case JSON keys, where exist_my_pocket is the only one
 * of the three fields that may be null.
 */
package jp.miratia.dto.bookmark

import com.squareup.moshi.Json

data class BookmarkDTO(
    @Json(name = "is_bookmarked") override val isBookmarked: Boolean,
    @Json(name = "bookmarks_count") override val bookmarksCount: Int,
    @Json(name = "exist_my_pocket") override val existMyPocket: Boolean?
) : BookmarkStateDTO
