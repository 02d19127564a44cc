package jp.miratia.kinarinoapp.view.salon.detail

import U6.n_2
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

/**
 * Wraps each bookmark event from the merged buses as a fragment Bookmark action.
 */
internal object BookmarkMapper : n_2<BookmarkEvent, SalonDetailFragment.Action> {
    override fun apply(t: BookmarkEvent): SalonDetailFragment.Action =
        SalonDetailFragment.Action.Bookmark(t)
}
