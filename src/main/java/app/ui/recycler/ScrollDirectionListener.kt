package app.ui.recycler

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.DpConverter

/**
 * Establishes a touch listener on a RecyclerView that detects scroll direction and reports it to the delegate.
 */
class ScrollDirectionListener(
  context: Context,
  private val wDelegate: WeakReference<ScrollDirectionDelegate>
) : RecyclerView.OnItemTouchListener {

  private val threshold = DpConverter.dpToPx(context, 10)
  private var lastTouchY = 0f

  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    when (e.action) {
      MotionEvent.ACTION_DOWN -> {
        lastTouchY = e.y
      }
      MotionEvent.ACTION_MOVE -> {

        // The finger moved more than the threshold (10dp) down the screen since ACTION_DOWN.
        // lastTouchY changes only on ACTION_DOWN, so every further move event past the threshold
        // reports again.
        if (lastTouchY + threshold < e.y) {

          // Check if the top of the recycler view is visible
          val topItem = rv.getChildAt(0)
          // When the first attached child sits flush with the top edge, a downward drag reports
          // nothing.
          if (topItem != null && topItem.top == 0) {
            return false
          }

          // Moving up
          val delegate = WeakReferenceUtil.get(wDelegate)
          delegate?.onScrollUp()
        }
        else if (lastTouchY - threshold > e.y) {

          // Moving down
          val delegate = WeakReferenceUtil.get(wDelegate)
          delegate?.onScrollDown()
        }
      }
    }
    // Never intercepts, so the list and its items still receive every touch.
    return false
  }

  override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
  }

  override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
  }
}
