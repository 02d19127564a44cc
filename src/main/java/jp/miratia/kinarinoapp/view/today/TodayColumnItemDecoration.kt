/*
 * Sets horizontal offsets in a pattern that repeats every five adapter positions. Positions 0 and
 * 1 split half of the 4dp spacing on their shared side. Positions 2 to 4 share gaps built from
 * two-thirds of the spacing. Every item also gets half the spacing above and below.
 */
package jp.miratia.kinarinoapp.view.today

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.util.DpConverter

class TodayColumnItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = DpConverter.dpToPx(context, 4)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val index = parent.getChildAdapterPosition(view)
        val halfSpacing = spacing / 2
        // For example, at 8px spacing this gives half = 4 and twoThirds = 16/3 = 5. Item 2 gets 5
        // on the right, item 3 gets 2 on each side, and item 4 gets 5 on the left. Both inner gaps
        // are therefore 7px.
        val twoThirdsSpacing = spacing * 2 / 3

        // A NO_POSITION of -1 gives -1 % 5 = -1 in Kotlin, so no branch matches and the left and
        // right offsets are not set.
        when (index % 5) {
            0 -> {
                outRect.left = 0
                outRect.right = halfSpacing
            }

            1 -> {
                outRect.left = halfSpacing
                outRect.right = 0
            }

            2 -> {
                outRect.left = 0
                outRect.right = twoThirdsSpacing
            }

            3 -> {
                outRect.left = twoThirdsSpacing / 2
                outRect.right = twoThirdsSpacing / 2
            }

            4 -> {
                outRect.left = twoThirdsSpacing
                outRect.right = 0
            }
        }

        outRect.top = halfSpacing
        outRect.bottom = halfSpacing
    }
}
