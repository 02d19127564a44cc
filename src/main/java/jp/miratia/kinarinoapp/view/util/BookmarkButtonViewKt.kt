/*
 * Extension functions that connect a bookmark button to a listener and render a BookmarkViewState
 * onto it. A click toggles, a long click goes to its own handler, and the state sets the icon, the
 * count text and that text's visibility. Both functions do nothing when passed null.
 */
@file:JvmName("BookmarkButtonViewKt")

package jp.miratia.kinarinoapp.view.util

import app.binding.visibility.setVisibleOrGone
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

fun BookmarkButtonView.setListeners(listener: BookmarkButtonView.BookmarkButtonListener?) {
    listener ?: return

    binding.bookmarkButton.apply {
        setOnClickListener {
            listener.onBookmarkToggled()
        }
        setOnLongClickListener {
            // The long-click lambda must return a Boolean, so whatever onBookmarkLongClicked
            // returns decides whether the long click is consumed.
            listener.onBookmarkLongClicked()
        }
    }
}

fun BookmarkButtonView.setViewState(state: BookmarkViewState?) {
    state ?: return

    binding.apply {
        bookmarkIcon.setImageResource(state.bookmarkIconRes)

        bookmarksCountText.apply {
            // Visibility follows isShownBookmarksCountText. The text is assigned even when the
            // view is hidden.
            setVisibleOrGone(state.isShownBookmarksCountText)
            text = state.bookmarksCountText
        }
    }
}
