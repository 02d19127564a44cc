/*
 * Sets the offsets around each grid cell built from an EpoxyModelBuilder model. GridSpanCalculator
 * finds the cell's columns and row from the span lookup and adapter position. The left and right
 * offsets split one spacing across the columns so that each outer edge and each gap gets the same
 * total width. The top and bottom offsets depend on whether the cell is in the first, last, middle
 * or only row.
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
import app.ui.item.EpoxyModelBuilder

/**
 * 段の位置に応じて上下の余白を変えるグリッドの余白指定。
 */
class GridBottomSpacingDecoration(
	context: Context,
	private val spanCount: Int,
	spacingDp: Int,
	private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
	private val itemCount: Int
) : RecyclerView.ItemDecoration() {
	private val spacing: Int = DpConverter.dpToPx(context, spacingDp)

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
		val model = viewHolder.model
		// Cells of any other model type return here and keep whatever offsets the rect already
		// holds.
		if (model !is EpoxyModelBuilder) {
			return
		}

		val adapterPosition = parent.getChildAdapterPosition(view)
		val location = GridSpanCalculator.locate(
			spanSizeLookup = spanSizeLookup,
			position = adapterPosition,
			spanCount = spanCount
		)

		// Counts rows as if each item took one column. For example, itemCount 25 with spanCount 12
		// gives ceil(2.08) = 3 rows, so a cell with rowIndex 2 counts as the bottom row.
		val rows = Math.ceil((itemCount.toDouble() / spanCount)).toInt()

		// Only the start and end columns change the rect, and a one-column cell hits both. With
		// spacing 30 and spanCount 12, a cell on columns 0..5 gets left 30 and right 6*30/12 = 15,
		// and a cell on 6..11 gets left 30-15 = 15 and right 30.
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

			// The top and bottom values do not depend on n, so each loop pass writes the same
			// values.
			if (rows == 1) {
				// 1段しかない場合
				outRect.top = 0
				outRect.bottom = 0
				continue
			}

			if (rows == location.rowIndex + 1) {
				// 一番下
				outRect.top = spacing
				outRect.bottom = 0
				continue
			}

			if (location.rowIndex == 0) {
				// 一番上
				outRect.top = 0
				outRect.bottom = spacing
				continue
			}

			// その他
			outRect.bottom = spacing
			outRect.top = spacing
		}
	}
}
