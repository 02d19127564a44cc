package tooltip

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A one-time hint laid over the whole activity, just below its anchor view. A tap anywhere closes
 * it, which detaches it from the window.
 */
class Tooltip(context: Context, private val activity: Activity) : FrameLayout(context) {

    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.argb(0xE6, 0x33, 0x33, 0x33))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private var anchor: View? = null

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { dismiss() }
    }

    fun setup(anchor: View, text: String) {
        this.anchor = anchor
        textView.text = text
    }

    fun show() {
        val root = activity.window.decorView as ViewGroup
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val anchor = anchor ?: return
        // Placed once both views are laid out; the hint stays inside the screen's width.
        post {
            val anchorLocation = IntArray(2)
            val ownLocation = IntArray(2)
            anchor.getLocationInWindow(anchorLocation)
            getLocationInWindow(ownLocation)
            val left = anchorLocation[0] - ownLocation[0] + anchor.width - textView.width
            textView.x = left.coerceIn(0, (width - textView.width).coerceAtLeast(0)).toFloat()
            textView.y = (anchorLocation[1] - ownLocation[1] + anchor.height).toFloat()
        }
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
