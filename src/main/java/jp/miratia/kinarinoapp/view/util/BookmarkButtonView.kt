/*
 * A bookmark button view that inflates its own layout into itself when it is constructed and
 * exposes that binding. Callers implement the nested listener for toggles and long taps.
 */
package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ViewBookmarkButtonBinding

/**
 * お気に入りボタン。アイコンとお気に入り数を並べる。状態と操作はBookmarkButtonViewKtのsetViewState/setListenersで渡す
 */
class BookmarkButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface BookmarkButtonListener {
        fun onBookmarkToggled()

        // Returning true consumes the long tap, so no click follows it.
        fun onBookmarkLongClicked(): Boolean
    }

    val binding: ViewBookmarkButtonBinding =
        ViewBookmarkButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
