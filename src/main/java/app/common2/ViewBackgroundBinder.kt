package app.common2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Swipe-to-refresh adapters the bindings and screens call as ViewBackgroundBinder.setColorRes(...),
 * ViewBackgroundBinder.setBackgroundColorRes(...) and ViewBackgroundBinder.bind(...).
 */
object ViewBackgroundBinder {
    @JvmStatic
    fun setColorRes(refreshLayout: SwipeRefreshLayout, colorRes: Int) {
        refreshLayout.setColorSchemeResources(colorRes)
    }

    /** The background of the refresh spinner's circle; the list itself keeps the screen's. */
    @JvmStatic
    fun setBackgroundColorRes(refreshLayout: SwipeRefreshLayout, colorRes: Int) {
        refreshLayout.setProgressBackgroundColorSchemeResource(colorRes)
    }

    /**
     * Pull-to-refresh answers only while enabled.
     */
    @JvmStatic
    fun bind(refreshLayout: SwipeRefreshLayout, isEnabled: Boolean) {
        refreshLayout.isEnabled = isEnabled
    }
}
