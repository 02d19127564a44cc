/*
 * Grid item decoration that, for each child view, takes its adapter position and locates it in the
 * grid through GridSpanCalculator, using the span count and span size lookup given at
 * construction, which should match those of the grid's GridLayoutManager.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        GridSpanCalculator.locate(
            spanSizeLookup = spanSizeLookup,
            position = position,
            spanCount = spanCount
        ).columnStartIndex
    }

}
