/*
 * States a magazine bookmark flow can be in: three plain phases, a bookmark change carrying its
 * event, a prompt carrying the magazine and its bookmark view state, and a dismissal.
 */
package magazine.bookmark

import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class MagazineBookmarkState {
	object Idle : MagazineBookmarkState()
	object Loading : MagazineBookmarkState()
	object Failed : MagazineBookmarkState()
	data class ChangeBookmark(
		val change: BookmarkEvent.MagazineEvent,
	) : MagazineBookmarkState()

	data class PromotePocket(
		val magazine: MagazineListItemDTO,
		val bookmarkViewState: BookmarkViewState,
	) : MagazineBookmarkState()

	object Dismissed : MagazineBookmarkState()
}
