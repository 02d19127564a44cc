package app.common2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Swipe-to-refresh adapters the bindings and screens call as ViewBackgroundBinder.setColorRes(...)
 * and ViewBackgroundBinder.bind(...).
 */
object ViewBackgroundBinder {
    @JvmStatic
    fun setColorRes(refreshLayout: SwipeRefreshLayout, colorRes: Int) {
        refreshLayout.setColorSchemeResources(colorRes)
    }

    /**
     * Pull-to-refresh answers only while enabled.
     */
    @JvmStatic
    fun bind(refreshLayout: SwipeRefreshLayout, isEnabled: Boolean) {
        refreshLayout.isEnabled = isEnabled
    }
}
