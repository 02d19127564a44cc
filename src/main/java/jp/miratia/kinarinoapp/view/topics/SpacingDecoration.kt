/*
 * Gives every item in a RecyclerView the same 15 dp margin, converted to pixels once, on all four
 * sides.
 */
package jp.miratia.kinarinoapp.view.topics

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.util.DpConverter

class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = DpConverter.dpToPx(context, 15)

    /**
     * Offsets of neighbouring items add up, so two stacked items sit 30 dp apart while the list
     * edges get 15 dp.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spacing
        outRect.bottom = spacing
        outRect.left = spacing
        outRect.right = spacing
    }
}
