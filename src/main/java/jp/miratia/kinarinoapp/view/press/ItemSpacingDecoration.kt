/*
 * Adds spacing around RecyclerView rows based on the Epoxy model bound to each row. The spacing is
 * given in dp and converted to pixels once, at construction.
 */
package jp.miratia.kinarinoapp.view.press

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.PressPartItemsListModel
import jp.miratia.kinarinoapp.PressPartItemsTileBindingModel_
import jp.miratia.kinarinoapp.SectionBodyLargeCaptionModel

class ItemSpacingDecoration
constructor(private val context: Context, spacingInDp: Int) : RecyclerView.ItemDecoration() {

    private val spacing: Int = DpConverter.dpToPx(context, spacingInDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder: RecyclerView.ViewHolder? = parent.getChildViewHolder(view)
        // The cast requires every child holder to be an EpoxyViewHolder; rows with any other model
        // keep the offsets passed in.
        when ((holder as EpoxyViewHolder).model) {
            is PressPartItemsListModel, is PressPartItemsTileBindingModel_ -> {
                // List and tile rows get vertical gaps only, e.g. spacingInDp 8 gives 8dp above
                // and below with no side insets.
                outRect.top = this.spacing
                outRect.bottom = this.spacing
                outRect.left = 0
                outRect.right = 0
            }

            is SectionBodyLargeCaptionModel -> {
                outRect.top = spacing
                outRect.left = spacing
                outRect.right = spacing
                // The bottom gap is a fixed 10dp whatever spacingInDp is.
                outRect.bottom = DpConverter.dpToPx(context, 10)
            }
        }
    }

}
