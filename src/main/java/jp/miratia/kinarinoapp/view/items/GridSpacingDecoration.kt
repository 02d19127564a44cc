/*
 * Sets grid cell offsets by model type. Caption and banner models get the full spacing on the top
 * and both sides. EpoxyModelBuilder cells share the spacing evenly across their columns, as
 * located by GridSpanCalculator, and get the full spacing above and below. Models of any other
 * type match no branch and keep their offsets unchanged.
 */
package jp.miratia.kinarinoapp.view.items

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.common2.GridSpanCalculator
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.PickupItemCaptionBindingModel_
import jp.miratia.kinarinoapp.WebViewBannerBindingModel
import app.ui.item.EpoxyModelBuilder

/**
 * セルの種類ごとにグリッドの余白を指定する。
 */
class GridSpacingDecoration(
	context: Context,
	private val spanCount: Int,
	spacingDp: Int,
	private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {
	private val spacing: Int = DpConverter.dpToPx(context, spacingDp)

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
		// The when takes the first branch that matches, so a model that is a caption model is
		// never treated as an EpoxyModelBuilder cell.
		when (viewHolder.model) {
			is PickupItemCaptionBindingModel_ -> {
				outRect.top = spacing
				outRect.bottom = 0
				outRect.left = spacing
				outRect.right = spacing
			}

			is EpoxyModelBuilder -> {
				val adapterPosition = parent.getChildAdapterPosition(view)
				val location = GridSpanCalculator.locate(
					spanSizeLookup = spanSizeLookup,
					position = adapterPosition,
					spanCount = spanCount
				)

				// For spanCount 12, a cell on columns 6..11 gets left spacing - 6*spacing/12 =
				// spacing/2 and right 12*spacing/12 = spacing.
				for (n in location.columnRange) {
					if (n == location.columnStartIndex) {
						// n 回左側のスペースが削れている。
						outRect.left += (spacing - (n * spacing / spanCount))
					}

					if (n == location.columnEndIndex) {
						// 削れている量は
						// ( x + 1 ) * spacing / spanCount で割り出すことができる。ここでは x = column.last であることを使う。x自身に1を加えるのは、
						// spacingのスケールに合わせるため。x = 2 とすると、
						// (x + 1) * spacing は右端 = width の余白を指定している。でもこれは単位としている spacing で合わせないといけないのでspanCountで割っている。
						outRect.right += ((n + 1) * spacing / spanCount)
					}
				}

				// Both top and bottom get the spacing, so two stacked rows end up 2 * spacing
				// apart.
				outRect.bottom = spacing
				outRect.top = spacing
			}

			is WebViewBannerBindingModel -> {
				// The bottom offset is not set in this branch, so it stays at whatever the rect
				// already held.
				outRect.top = spacing
				outRect.right = spacing
				outRect.left = spacing
			}
		}
	}
}
