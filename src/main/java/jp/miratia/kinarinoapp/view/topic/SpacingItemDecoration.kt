/*
 * Sets per-item insets for a grid RecyclerView built from Epoxy models. Each child's adapter
 * position and the model in its EpoxyViewHolder select a fixed inset rule, using a spacing value
 * converted once from dp to px. Known full-width model types get hand-picked margins. Any other
 * model is treated as a grid cell, whose left and right insets are spread across spanCount columns
 * using the column placement from GridSpanCalculator. The only state kept between calls is the
 * position of the last divider seen, which the large-caption rule reads.
 */
package jp.miratia.kinarinoapp.view.topic

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.CaptionListElementBindingModel
import jp.miratia.kinarinoapp.DividerBindingModel
import jp.miratia.kinarinoapp.ItemDetailSectionBodyImageModel
import jp.miratia.kinarinoapp.SectionBodyLargeCaptionModel
import jp.miratia.kinarinoapp.SectionBodyMediumCaptionModel
import jp.miratia.kinarinoapp.TopicBodyLinkModel
import jp.miratia.kinarinoapp.TopicBodyTextBindingModel
import jp.miratia.kinarinoapp.TopicDetailModel
import jp.miratia.kinarinoapp.TopicListElementBindingModel_
import jp.miratia.kinarinoapp.view.topic.epoxy.TopicBodyItemEpoxyModel

/**
 * The column math only matches the layout when spanCount and spanSizeLookup are the same ones the
 * GridLayoutManager uses.
 */
class SpacingItemDecoration(
    private val context: Context,
    private val spanCount: Int,
    spacingDp: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : RecyclerView.ItemDecoration() {
    private val spacing = DpConverter.dpToPx(context, spacingDp)

    // Position of the last divider; a large caption right after it gets no top inset.
    private var lastIndex = 0
    /**
     * RecyclerView zeroes outRect before each call, so the += in the grid branch starts from 0.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        parent.getChildAdapterPosition(view).let { index ->
            val span = GridSpanCalculator.locate(spanSizeLookup, index, spanCount)
            // The cast throws ClassCastException for any holder that is not an EpoxyViewHolder, so
            // every child must come from an Epoxy adapter.
            val holder = parent.getChildViewHolder(view) as EpoxyViewHolder
            when (holder.model) {
                is TopicDetailModel -> {
                    outRect.left = 0
                    outRect.top = 0
                    outRect.right = 0
                    outRect.bottom = spacing
                }

                is CaptionListElementBindingModel,
                is SectionBodyMediumCaptionModel,
                is ItemDetailSectionBodyImageModel,
                -> {
                    outRect.left = 0
                    outRect.top = 0
                    outRect.right = 0
                    outRect.bottom = 0
                }

                is SectionBodyLargeCaptionModel -> {
                    // If the item directly above is the recorded divider, the caption sits flush
                    // under it. For example, with a divider at 7, a caption at 8 gets top 0 and a
                    // caption at 12 gets top = spacing. This depends on the divider being offset
                    // before the caption, and lastIndex keeps its value until another divider is
                    // seen.
                    val headerIndex = index - 1
                    if (lastIndex == headerIndex) {
                        outRect.top = 0
                    } else {
                        outRect.top = spacing
                    }
                    outRect.left = spacing
                    outRect.right = outRect.left
                    outRect.bottom = DpConverter.dpToPx(context, 10)
                }

                is TopicListElementBindingModel_ -> {
                    outRect.left = spacing
                    outRect.top = spacing
                    outRect.right = spacing
                    outRect.bottom = spacing
                }

                is DividerBindingModel -> {
                    lastIndex = index
                    outRect.left = spacing
                    outRect.top = 0
                    outRect.right = outRect.left
                    outRect.bottom = DpConverter.dpToPx(context, 30)
                }

                is TopicBodyLinkModel -> {
                    outRect.left = 2 * spacing
                    outRect.top = 0
                    outRect.right = 2 * spacing
                    outRect.bottom = DpConverter.dpToPx(context, 40)
                }

                is TopicBodyTextBindingModel -> {
                    outRect.left = spacing
                    outRect.top = 0
                    outRect.right = outRect.left
                    outRect.bottom = DpConverter.dpToPx(context, 23)
                }

                is TopicBodyItemEpoxyModel -> {
                    outRect.left = spacing
                    outRect.top = 0
                    outRect.right = spacing
                    outRect.bottom = spacing
                }

                else -> {
                    // Spread the horizontal spacing evenly over the grid columns.
                    for (spanIndex in span.columnRange) {
                        if (spanIndex == span.columnStartIndex) {
                            outRect.left += spacing - spanIndex * spacing / spanCount
                        }
                        if (spanIndex == span.columnEndIndex) {
                            outRect.right += (spanIndex + 1) * spacing / spanCount
                        }
                    }
                    outRect.bottom = spacing
                }
            }
        }
    }
}
