/*
 * Splits an 8dp gap between two columns by adapter position parity: even positions take half of it
 * on the right and odd positions take half on the left, so neighbouring cells sit a full gap apart
 * while the outer edges stay flush. Vertical offsets are zeroed.
 */
package jp.miratia.kinarinoapp.view.outfit

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.util.DpConverter

class ColumnSpacingDecoration(context: Context)
    : RecyclerView.ItemDecoration()
{
    private val spacing: Int = DpConverter.dpToPx(context, 8)

    // region RecyclerView.ItemDecoration
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    )
    {
        val position = parent.getChildAdapterPosition(view)
        val halfSpacing = spacing / 2

        // A position of -1 leaves a remainder of -1 in Kotlin, so neither branch runs and left and
        // right keep the values passed in.
        when (position % 2)
        {
            // 偶数
            0 ->
            {
                outRect.left = 0
                outRect.right = halfSpacing
            }
            // 奇数
            1 ->
            {
                outRect.left = halfSpacing
                outRect.right = 0
            }
        }

        outRect.top = 0
        outRect.bottom = 0
    }
    // endregion
}
