/*
 * A ViewPager that runs customTouchEventAction before each intercept check and each touch event,
 * then returns ViewPager's usual result unchanged.
 */
package jp.miratia.component.core.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class InterceptTouchEventViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * A no-op by default; one gesture can trigger it many times through both overrides.
     */
    var customTouchEventAction: () -> Unit = {}

    // この辺りのイベントにフック
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        customTouchEventAction()
        return super.onInterceptTouchEvent(event)
    }

    // この辺りのイベントにフック
    override fun onTouchEvent(event: MotionEvent): Boolean {
        customTouchEventAction()
        return super.onTouchEvent(event)
    }
}
