/*
 * Draws a thin divider under the rows of an Epoxy RecyclerView, indented from the start edge, and
 * only between neighbouring rows whose models both pass a filter. getItemOffsets reserves the
 * divider drawable's height under every row. onDraw asks findDividedChildren which attached rows
 * get a line, then paints the drawable in a strip just below each one. ListPadding and Style
 * supply start-inset values in pixels, derived from the context.
 */
package jp.miratia.kinarinoapp.view.util.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.R

class InsetDividerItemDecoration(
    private val context: Context,
    private val startInset: Int,
    private val isDrawDivider: (EpoxyModel<*>) -> Boolean = { _ -> true }
) : RecyclerView.ItemDecoration() {

    companion object {
        private val LIST_DIVIDER_ATTRS = intArrayOf(android.R.attr.listDivider)

        fun findDividedChildren(
            parent: RecyclerView,
            isDrawDivider: (EpoxyModel<*>) -> Boolean
        ): List<View> {
            val childCount = parent.childCount
            val children = ArrayList<View>()
            // The loop stops one short of the end because each row is paired with the next one, so
            // the last attached row never gets a divider, and zero or one child gives an empty
            // list. For example, with models A, B and C where the filter rejects B, no row
            // qualifies.
            for (index in 0 until childCount - 1) {
                val child = parent.getChildAt(index)
                val nextChild = parent.getChildAt(index + 1)
                // Every attached child must be bound by Epoxy, because any other view holder makes
                // this cast throw ClassCastException.
                val epoxyComponent = parent.getChildViewHolder(child) as EpoxyViewHolder
                val epoxyComponentNextChild = parent.getChildViewHolder(
                    nextChild
                ) as EpoxyViewHolder
                val model = epoxyComponent.model
                val model2 = epoxyComponentNextChild.model
                if (isDrawDivider.invoke(model) && isDrawDivider.invoke(model2)) {
                    // Both this and the next model take a divider
                    children.add(child)
                }
            }
            return children
        }

        sealed class ListPadding {

            data class CommonListPadding(
                private val context: Context
            ) : ListPadding() {
                /**
                 * The value is converted on every read rather than cached, so it always reflects
                 * the given context.
                 */
                val padding: Int
                    get() = DpConverter.dpToPx(context = context, 95)
            }

            data class MyPageNotificationsPadding(
                private val context: Context
            ) : ListPadding() {
                val padding: Int
                    get() = DpConverter.dpToPx(context = context, 85)
            }
        }
    }

    /**
     * Start insets by list style, built from the context's density.
     */
    sealed class Style {
        /** The common list's inset, past the row's image. */
        object Default : Style() {
            class Builder(private val context: Context) {
                fun build(): Int = Companion.ListPadding.CommonListPadding(context).padding
            }
        }
    }

    private val divider: Drawable?

    init {
        val a = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS)
        divider = ContextCompat.getDrawable(context, R.drawable.epoxy_item_separator)
        a.recycle()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Space is reserved under every row, even rows that draw no divider, and a missing
        // drawable reserves none.
        outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // For example, with no parent padding, a 190px inset and a 1080px-wide list, the divider
        // runs from x 190 to x 1080.
        val left = parent.paddingStart + startInset
        val right = parent.width - parent.paddingEnd
        findDividedChildren(parent, isDrawDivider).forEach { view ->
            val params = view.layoutParams as RecyclerView.LayoutParams
            val top = view.bottom + params.bottomMargin
            val bottom = top + 1
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
