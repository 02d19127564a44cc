/*
 * The same listener and state binding as the plain bookmark button, applied to the circular
 * variant. Both the click and the long click are set on the icon itself. Null arguments are
 * ignored.
 */
@file:JvmName("CircleBookmarkButtonViewKt")

package jp.miratia.kinarinoapp.view.util

import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

fun CircleBookmarkButtonView.setListeners(listener: CircleBookmarkButtonView.CircleBookmarkButtonListener?) {
    listener ?: return

    binding.circleBookmarkIcon.apply {
        setOnClickListener {
            listener.onBookmarkToggled()
        }
        setOnLongClickListener {
            listener.onBookmarkLongClicked()
        }
    }
}

fun CircleBookmarkButtonView.setViewState(state: BookmarkViewState?) {
    state ?: return

    binding.apply {
        // The count text is always assigned, and its visibility is left unchanged here.
        circleBookmarksCountText.text = state.bookmarksCountText
        circleBookmarkIcon.setImageResource(state.bookmarkIconRes)
    }
}
