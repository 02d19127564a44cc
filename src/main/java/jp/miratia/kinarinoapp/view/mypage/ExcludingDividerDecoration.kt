/*
 * Draws the same lines as the plain divider decoration, but draws none for footer button, spacer
 * and payment additional info rows. Space is still reserved under those skipped rows. In the
 * non-indented case the line runs to the parent's right edge instead of stopping at its end
 * padding.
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
import jp.miratia.kinarinoapp.MypageOrderFooterButtonBindingModel
import jp.miratia.kinarinoapp.MypageOrderFooterPaymentInfoAdditionalInfoModel
import jp.miratia.kinarinoapp.MypageOrderListItemBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_

class ExcludingDividerDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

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
        // This space is reserved for every item, the skipped types included, and is 0 when the
        // drawable is missing.
        outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.top + params.topMargin
            val bottom = top - 1
            val right = parent.width - parent.paddingEnd

            // The cast throws unless the child's holder is an EpoxyViewHolder.
            val target =
                (parent.getChildViewHolder(child) as EpoxyViewHolder).model
            // 特定のコンポーネントの場合は除去する
            if (target is MypageOrderFooterButtonBindingModel || target is SpaceWithBackgroundBindingModel_ || target is MypageOrderFooterPaymentInfoAdditionalInfoModel) {
                // After a skipped child, the next child sees a non list item as its predecessor,
                // so its line is drawn without the indent.
                continue
            }

            // MEMO: 一つ前のコンポーネントと現在のコンポーネントと演算する
            val hasPrevious = i > 0 && listOf(
                target,
                (parent.getChildViewHolder(parent.getChildAt(i - 1)) as EpoxyViewHolder).model
            ).all { it is MypageOrderListItemBindingModel }
            if (hasPrevious) {
                val insetLeft = parent.paddingStart + startInset
                divider?.setBounds(insetLeft, bottom, right, top)
            } else {
                // Unlike the indented case, right is parent.width here, so this line also covers
                // the end padding.
                divider?.setBounds(parent.paddingStart, bottom, parent.width, top)
            }

            // 画面に表示する
            divider?.draw(c)
        }
    }
}
