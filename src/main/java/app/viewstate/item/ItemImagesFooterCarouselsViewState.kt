/*
 * Holds the carousel's image list, which may be null, and its selected index.
 */
package app.viewstate.item

import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState

data class ItemImagesFooterCarouselsViewState(
    val images: List<ItemImageViewState>?,
    val currentImageIndex: Int,
)
