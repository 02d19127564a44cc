/*
 * Pads only the coupon list cards, with the same spacing on the left, right and top and none at
 * the bottom. Views for other models keep the rect unchanged.
 */
package jp.miratia.kinarinoapp.view.coupon

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.view.coupon.epoxy.CouponsListElementBindingModel

class HeaderSpacingDecoration(
    context: Context,
    spacingDp: Int,
) : RecyclerView.ItemDecoration() {

    private val spacing: Int = DpConverter.dpToPx(context, spacingDp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val epoxyViewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = epoxyViewHolder.model

        // The bottom is zero, so the gap between two cards comes only from the next card's top
        // spacing.
        if(model is CouponsListElementBindingModel) {
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = spacing
            outRect.bottom = 0
        }
    }
}
