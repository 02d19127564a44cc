package app.ui.recycler

/**
 * Told by ScrollDirectionListener which way the user drags the list: up to go back toward the top,
 * down to read on.
 */
interface ScrollDirectionDelegate {
    fun onScrollUp()

    fun onScrollDown()
}
