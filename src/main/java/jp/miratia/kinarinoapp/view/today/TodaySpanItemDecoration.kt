/*
 * Sets item offsets on the Today grid according to the Epoxy model bound to each view holder. Some
 * model types get no offsets at all, while section types get a top gap of one or two spacing
 * units. Any other model gets grid spacing worked out from its span position. That position comes
 * from GridSpanCalculator using the supplied SpanSizeLookup and column count, so these must match
 * the layout manager. A set of banner positions lets consecutive banners sit together without the
 * doubled top gap. Several branches add bottom spacing only to the adapter's last item.
 */
package jp.miratia.kinarinoapp.view.today

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import app.ui.item.FrameLayoutModel2
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.TodayBannerBindingModel
import jp.miratia.kinarinoapp.TodayCategoriesBindingModel
import jp.miratia.kinarinoapp.TodayEditorialFavoritesBindingModel
import jp.miratia.kinarinoapp.TodayInstagramItemsBindingModel
import jp.miratia.kinarinoapp.TodayMiratiaCouponBindingModel
import jp.miratia.kinarinoapp.TodayMessageBindingModel
import jp.miratia.kinarinoapp.TodayOutfitModel
import jp.miratia.kinarinoapp.TodayPickupMainBindingModel
import jp.miratia.kinarinoapp.TodayPickupMainContentsModel
import jp.miratia.kinarinoapp.TodaySlideItemsBindingModel
import jp.miratia.kinarinoapp.TodaySlideSummaryPressesModel
import jp.miratia.kinarinoapp.TodaySlideYoutubeContentsBindingModel
import jp.miratia.kinarinoapp.view.today.epoxy.TodayLoginEpoxyModel

internal class TodaySpanItemDecoration(
    context: Context,
    private val columns: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

    private val spacing = DpConverter.dpToPx(context, 15)
    private val sectionHeaderSpacing = DpConverter.dpToPx(context, 40)
    /**
     * Holds the positions whose most recent measurement was a banner.
     */
    private var seenPositions: MutableSet<Int> = mutableSetOf()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val index = parent.getChildAdapterPosition(view)
        val span = GridSpanCalculator.locate(spanSizeLookup, index, columns)
        val itemCount = parent.adapter?.itemCount ?: 0
        val isLast = index == itemCount - 1
        // This cast assumes an Epoxy adapter; any other view holder throws ClassCastException.
        val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = viewHolder.model
        // Clearing first means a position that now holds a non-banner model stops counting as a
        // banner for the item after it.
        seenPositions.remove(index)

        if (model is TodayPickupMainContentsModel
            || model is TodayPickupMainBindingModel
            || model is TodayLoginEpoxyModel
            || model is FrameLayoutModel2
        ) {
            // These model types are laid out edge to edge with no offsets on any side.
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        } else if (model is TodayBannerBindingModel) {
            seenPositions.add(index)
            outRect.left = 0
            outRect.right = 0

            // A banner at position 0 gets no offsets. The check below only works if index - 1 was
            // measured earlier. For example, with 15dp = 30px, the first banner in a run gets 60
            // above and 30 below, and the next banner gets 0 above, so the two are 30 apart.
            if (index > 0) {
                if (seenPositions.contains(index - 1)) {
                    outRect.top = 0
                    outRect.bottom = spacing
                } else {
                    outRect.top = spacing * 2
                    outRect.bottom = spacing
                }
            } else {
                outRect.top = 0
                outRect.bottom = 0
            }

        } else if (model is TodayEditorialFavoritesBindingModel
            || model is TodayInstagramItemsBindingModel
            || model is TodayCategoriesBindingModel
        ) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = spacing * 2
            outRect.bottom = if (isLast) spacing else 0
        } else if (model is TodaySlideYoutubeContentsBindingModel
            || model is TodaySlideSummaryPressesModel
            || model is TodayOutfitModel
        ) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = spacing
            outRect.bottom = if (isLast) spacing else 0
        } else if (model is TodaySlideItemsBindingModel) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = spacing * 2
            outRect.bottom = if (isLast) spacing else 0
        } else if (model is TodayMessageBindingModel) {
            outRect.left = 0
            outRect.right = 0
            // The message gets 40dp above and below whatever its position, including when it is
            // last.
            outRect.bottom = sectionHeaderSpacing
            outRect.top = sectionHeaderSpacing
        } else if (model is TodayMiratiaCouponBindingModel) {
            // This is the only section type that is inset from both sides.
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = spacing * 2
            outRect.bottom = if (isLast) spacing else 0
        } else {
            outRect.top = spacing
            outRect.bottom = if (isLast) spacing else 0

            if (span.columnLength == columns) {
                // An item spanning every column gets full spacing on both sides.
                outRect.left = spacing
                outRect.right = spacing
            } else {
                // アイテムの左端・右端のカラム位置に応じて左右のスペースを配分する
                for (item in span.columnRange) {
                    if (item == span.columnStartIndex) {
                        outRect.left += spacing - spacing * item / columns
                    }

                    if (item == span.columnEndIndex) {
                        outRect.right += spacing * (item + 1) / columns
                    }
                }
            }

        }
    }
}
