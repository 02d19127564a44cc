/*
 * Wraps each bookmark event from the buses in the salon detail fragment's Bookmark action, so the
 * event stream can be mapped into that action type.
 */
package jp.miratia.kinarinoapp.view.salon.detail

import io.reactivex.rxjava3.functions.Function
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

internal object BookmarkMapper : Function<BookmarkEvent, SalonDetailFragment.Action> {
    override fun apply(t: BookmarkEvent): SalonDetailFragment.Action =
        SalonDetailFragment.Action.Bookmark(t)
}
