/*
 * Holds one footer thumbnail's URL, its index, and whether its frame shows.
 */
package app.viewstate.item

data class ItemImagesFooterElementViewState(
    val thumbnailUrl: String,
    val index: Int,
    val isVisibleFrame: Boolean,
)
