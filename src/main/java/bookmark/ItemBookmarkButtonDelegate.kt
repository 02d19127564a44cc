package bookmark

/**
 * Handles a tap on an item's bookmark button: the item's SKUs are asked for, so one can be
 * chosen to bookmark.
 */
interface ItemBookmarkButtonDelegate {
    fun onSkusRequested(itemId: Int)
}
