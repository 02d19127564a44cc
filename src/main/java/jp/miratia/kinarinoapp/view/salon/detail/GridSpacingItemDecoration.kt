/*
 * Gives grid items pixel offsets chosen by their Epoxy model type and, for topic elements, by the
 * grid column they start in. The column comes from the same span size lookup the layout manager
 * uses, so the offsets follow the real layout. Models of any other type get no offsets set here.
 */
package jp.miratia.kinarinoapp.view.salon.detail

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.SalonDetailModel
import jp.miratia.kinarinoapp.SalonDetailTopicListElement

class GridSpacingItemDecoration(
    context: Context,
    private val spanCount: Int,
    dp: Float,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : RecyclerView.ItemDecoration() {
    private val spacing = DpConverter.dpToPx(context, dp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val index = parent.getChildAdapterPosition(view)
        val location = GridSpanCalculator.locate(spanSizeLookup, index, spanCount)
        val androidViewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = androidViewHolder.model
        when (model) {
            is SalonDetailTopicListElement -> {
                // 端の列は外側に全幅、内側に半分のマージンを持つ
                if (location.columnStartIndex == 0) {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                }
                // With spacing of 30px and two columns, the left item gets 30 left and 15 right,
                // and the right item gets 15 left and 30 right. The gap between the two columns is
                // then 30, the same as each outer edge.
                if (location.columnStartIndex == spanCount - 1) {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                }
                outRect.bottom = spacing
            }
            is SalonDetailModel -> {
                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = spacing
            }
        }
    }
}
