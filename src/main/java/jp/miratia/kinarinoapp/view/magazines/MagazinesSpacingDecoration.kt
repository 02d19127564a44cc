/*
 * Adds equal padding around each row of a RecyclerView, with extra top padding only on the first
 * row.
 */
package jp.miratia.kinarinoapp.view.magazines

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.util.DpConverter

class MagazinesSpacingDecoration(
    context: Context,
    spacingDp: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once at construction, so a later density change needs a new decoration.
     */
    private val spacing = kotlin.run {
        DpConverter.dpToPx(context, spacingDp)
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the first item gets spacing above it
        when (parent.getChildAdapterPosition(view)) {
            // Views with no adapter position, such as removed ones reporting -1, get no top
            // offset.
            0 -> {
                outRect.top = spacing
            }
        }
        // Because only item 0 gets a top offset, the gap between rows is one spacing: if the
        // conversion gives 30 px, every row has 30 px on its sides and bottom, and row 0 also has
        // 30 px above.
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
