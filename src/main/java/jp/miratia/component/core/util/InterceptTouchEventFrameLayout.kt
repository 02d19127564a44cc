/*
 * Runs a caller-supplied action each time the layout is asked whether to intercept a touch event,
 * then lets the normal interception decision stand.
 */
package jp.miratia.component.core.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptTouchEventFrameLayout(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Starts as a no-op, so interception works before any action is set.
     */
    private var customTouchEventAction: () -> Unit = {}

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        customTouchEventAction.invoke()
        // The default result is returned unchanged, so the action only observes events.
        return super.onInterceptTouchEvent(event)
    }

    fun setCustomTouchEventAction(customTouchEventAction: () -> Unit) {
        this.customTouchEventAction = customTouchEventAction
    }
}
