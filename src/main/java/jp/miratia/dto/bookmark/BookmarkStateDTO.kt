/*
 * Read-only bookmark state: a bookmarked flag, a count and an optional pocket flag.
 */
package jp.miratia.dto.bookmark

interface BookmarkStateDTO {
    val isBookmarked: Boolean
    val bookmarksCount: Int
    val existMyPocket: Boolean?
}
