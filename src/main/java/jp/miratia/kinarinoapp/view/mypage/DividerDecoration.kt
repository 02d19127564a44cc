/*
 * Draws a line from the list_divider drawable for each visible child of an Epoxy-backed
 * RecyclerView. getItemOffsets reserves the line's height under every item. onDraw walks the
 * attached children in order and indents the line only when a child and the one before it are both
 * order list items.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.MypageOrderListItemBindingModel
import jp.miratia.kinarinoapp.R

class DividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    companion object {
        // 区切り線の属性
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    // 区切り線の開始位置
    private val startInset = DpConverter.dpToPx(context, 95)

    private val divider: Drawable?

    init {
        val typedArray = context.obtainStyledAttributes(ATTRS)
        divider = ContextCompat.getDrawable(context, R.drawable.list_divider)
        typedArray.recycle()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the bottom offset is set, and it is 0 when the drawable could not be loaded.
        outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.top + params.topMargin
            val bottom = top - 1
            val right = parent.width - parent.paddingEnd

            // The cast throws unless every child's holder is an EpoxyViewHolder.
            val target =
                (parent.getChildViewHolder(child) as EpoxyViewHolder).model
            // MEMO: 一つ前のコンポーネントと現在のコンポーネントと演算する
            val hasPrevious = i > 0 && listOf(
                target,
                (parent.getChildViewHolder(parent.getChildAt(i - 1)) as EpoxyViewHolder).model
            ).all { it is MypageOrderListItemBindingModel }
            // i counts attached children, so the predecessor is the child laid out just before
            // this one. Example: children [header, item, item] get full width at 0 and 1 and the
            // inset at 2.
            if (hasPrevious) {
                val insetLeft = parent.paddingStart + startInset
                divider?.setBounds(insetLeft, bottom, right, top)
            } else {
                divider?.setBounds(parent.paddingStart, bottom, right, top)
            }

            // 画面に表示する
            divider?.draw(c)
        }
    }
}
