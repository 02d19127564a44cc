package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ViewCircleBookmarkButtonBinding

/**
 * 丸いお気に入りボタン。アイコンの下にお気に入り数を出す。状態と操作はCircleBookmarkButtonViewKtで渡す
 */
class CircleBookmarkButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface CircleBookmarkButtonListener {
        fun onBookmarkToggled()

        // Returning true consumes the long tap, so no click follows it.
        fun onBookmarkLongClicked(): Boolean

        // The press header bindings ask the long tap's answer under this name.
        fun isBookmarked(): Boolean = onBookmarkLongClicked()
    }

    val binding: ViewCircleBookmarkButtonBinding =
        ViewCircleBookmarkButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
