/*
 * Wraps a mall store DTO and builds bookmark state from its bookmark flag and count.
 */
package cart.viewstate

import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

data class CartOrderStoreViewState(
    val store: MallStoreDTO,
) {
    val bookmarkState = BookmarkViewState(
        store.isBookmarked,
        store.bookmarksCount,
        false
    )
}
