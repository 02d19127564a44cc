/*
 * Holds an optional page target, given by index, reserved index or reserved key, with every field
 * defaulting to null.
 */
package jp.miratia.dto.core

data class InfiniteScrollingTabsMoveToPageDTO(
    val pageIndex: Int? = null,
    val reservedPageIndex: Int? = null,
    val reservedPageKey: String? = null,
)
