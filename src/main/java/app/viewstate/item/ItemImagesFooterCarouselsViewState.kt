package app.viewstate.item

/**
 * images is nullable, so a missing list must be handled apart from an empty one.
 */
data class ItemImagesFooterCarouselsViewState(
    val images: List<ItemImagesFooterElementViewState>?,
    val currentImageIndex: Int,
)
