/*
 * Draws dividers for the SKU list by reserving a bottom gap on every row and painting a one-pixel
 * line at the top of each visible row whose Epoxy model is SkusBottomSheetItemsGroupTopModel,
 * which marks where a group begins. The drawable is loaded once in init and shared by both
 * callbacks.
 */
package jp.miratia.kinarinoapp.view.skusbottomsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SkusBottomSheetItemsGroupTopModel

internal class SkusDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
  private val divider: Drawable?

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // The gap equals the drawable's intrinsic height, or 0 when the drawable could not be loaded.
    outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
  }

  override fun onDraw(
    c: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    parent.let { recyclerView ->
      for (i in 0 until recyclerView.childCount) {
        recyclerView.getChildAt(i)
          .let { child ->
            val itemAdapter = (recyclerView.getChildViewHolder(child) as EpoxyViewHolder).model
            if (itemAdapter is SkusBottomSheetItemsGroupTopModel) {
              // The line starts at the row's top edge plus its top margin and is always 1 px tall,
              // whatever the drawable's own height; for a row at top 120 with margin 8, it covers
              // y 128 to 129 across the full width.
              val top = child.top + (child.layoutParams as RecyclerView.LayoutParams).topMargin
              val bottom = top + 1

              divider?.setBounds(0, top, recyclerView.width, bottom)
              divider?.draw(c)
            }
          }
      }
    }
  }

  companion object {
    private val ATTRS = intArrayOf(android.R.attr.listDivider)
  }

  init {
    val styledAttributes = context.obtainStyledAttributes(ATTRS)
    // The drawable comes from the app's divider resource.
    divider = ContextCompat.getDrawable(context, R.drawable.divider)
    styledAttributes.recycle()
  }
}
