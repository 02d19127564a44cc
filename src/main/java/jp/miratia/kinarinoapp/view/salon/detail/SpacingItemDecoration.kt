/*
 * Computes each child's offsets by comparing its adapter position with the adapter's item count.
 * Both margins are converted from dp to pixels once, at construction.
 */
package jp.miratia.kinarinoapp.view.salon.detail

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.util.DpConverter

/**
 *　サロン詳細用のマージンclass
 * 左右と底にマージンを持ち、最後のアイテムのみ底に広いマージンを持つ
 */
class SpacingItemDecoration(
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val sideMargin = DpConverter.dpToPx(context, 15)
    private val lastBottomMargin = DpConverter.dpToPx(context, 50)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemDimension = parent.getChildAdapterPosition(view)
        outRect.right = sideMargin
        outRect.left = sideMargin
        // With 5 items this is 4, so only position 4 gets the 50dp bottom margin. When there is no
        // adapter, it is -1.
        val length = (parent.adapter?.itemCount ?: 0) - 1
        outRect.bottom = if (itemDimension == length) {
            lastBottomMargin
        } else sideMargin
    }
}
