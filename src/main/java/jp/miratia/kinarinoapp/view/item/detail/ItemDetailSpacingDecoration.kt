/*
 * Adds grid-aware spacing around item detail rows and draws 1px dividers above selected rows of an
 * Epoxy-backed RecyclerView. getItemOffsets finds the child's grid column through the span lookup
 * and picks offsets by the child's Epoxy model type. onDraw walks the visible children and draws
 * the line drawable above rows whose model, or model pair, matches. Both methods cast every view
 * holder to EpoxyViewHolder, so the adapter must be an Epoxy one.
 */
package jp.miratia.kinarinoapp.view.item.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import app.ui.item.EpoxyModelBuilder
import app.ui.item.FrameLayoutModel2
import app.ui.item.MoreItemsButtonModel
import app.ui.item.StoreLetterItemModel
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.ItemDetailLinkBindingModel_
import jp.miratia.kinarinoapp.ItemDetailStoreDistributorPaymentBindingModel
import jp.miratia.kinarinoapp.ItemDetailStoreDistributorPostageBindingModel_
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SectionBodyLargeCaptionModel
import jp.miratia.kinarinoapp.StoreInfoDistributorBindingModel

class ItemDetailSpacingDecoration(
    private val context: Context,
    private val spanCount: Int,
    spacing: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : RecyclerView.ItemDecoration() {

    companion object {
        private val DIVIDER_ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    private val divider: Drawable?

    private val spacing: Int

    /**
     * Left inset in pixels, used only for dividers between two store letter or more-items rows.
     */
    private val startInset = DpConverter.dpToPx(context, 95)

    init {
        val attributes = context.obtainStyledAttributes(DIVIDER_ATTRS)
        // The divider is taken from the app's bg_line drawable, and may be null.
        divider = ContextCompat.getDrawable(context, R.drawable.bg_line)
        attributes.recycle()
        // The constructor's spacing is read as dp and kept here in pixels.
        this.spacing = DpConverter.dpToPx(context, spacing)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Gives the start, end and range of grid columns that this adapter position covers.
        val gridLocation = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)

        val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = viewHolder.model
        // Integer division, so an odd pixel spacing loses one pixel between rows.
        val spacingHalf = spacing / 2

        if (model is EpoxyModelBuilder) {
            // 横軸基準
            for (row in gridLocation.columnRange) {
                // Outer edges get the full spacing and each inner gap adds up to spacing. For
                // example, with spacing 16 and spanCount 2, column 0 gets left 16 and right 8, and
                // column 1 gets left 8 and right 16. An item covering both columns gets 16 on each
                // side.
                if (row == gridLocation.columnStartIndex) outRect.left += (spacing - (row * spacing) / spanCount)
                if (row == gridLocation.columnEndIndex) outRect.right += ((row + 1) * spacing) / spanCount
            }
            // 縦軸基準
            outRect.top = spacingHalf
            outRect.bottom = spacingHalf
        } else if (model is SectionBodyLargeCaptionModel) {
            // 横軸基準
            outRect.left = spacing
            outRect.right = spacing
            // 縦軸基準
            outRect.top = spacing
            outRect.bottom = DpConverter.dpToPx(context, 10)
        } else if (model is FrameLayoutModel2) {
            // 横軸基準
            outRect.left = 0
            outRect.right = 0
            // 縦軸基準
            outRect.top = spacing
            outRect.bottom = DpConverter.dpToPx(context, 35)
        } else {
            // 横軸基準
            outRect.left = 0
            outRect.right = 0
            // 縦軸基準
            outRect.top = 0
            outRect.bottom = 0
        }
    }

    // dividerを描画する
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Every divider ends at the parent's inner right edge.
        val right = parent.width - parent.paddingEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val viewHolder = parent.getChildViewHolder(child) as EpoxyViewHolder
            val model = viewHolder.model
            // The divider is a 1px strip ending at the child's top plus its top margin, so it sits
            // just above the row.
            val bottom = child.top + params.topMargin
            val top = bottom - 1
            // The inset divider is drawn only when both this child and the child laid out before
            // it are store letter or more-items models. Because of i > 0, the first visible child
            // never gets one.
            if (i > 0 && listOf(
                    model,
                    (parent.getChildViewHolder(parent.getChildAt(i - 1)) as EpoxyViewHolder).model
                ).all { it is StoreLetterItemModel || it is MoreItemsButtonModel }
            ) {
                divider?.setBounds(parent.paddingStart + startInset, top, right, bottom)
                divider?.draw(c)
            } else if (model is ItemDetailLinkBindingModel_
                || model is ItemDetailStoreDistributorPaymentBindingModel
                || model is ItemDetailStoreDistributorPostageBindingModel_
                || model is StoreInfoDistributorBindingModel
            ) {
                val left = parent.paddingStart
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
        }
    }
}
