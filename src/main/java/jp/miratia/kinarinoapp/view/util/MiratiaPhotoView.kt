/*
 * A PhotoView that catches any exception thrown while it dispatches a touch event. It prints the
 * stack trace and reports the event as consumed.
 */
package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.chrisbanes.photoview.PhotoView

class MiratiaPhotoView: PhotoView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }
}
