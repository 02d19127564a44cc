package app.viewstate.item

import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState

/**
 * These overrides implement CarouselState, so renaming them breaks that contract.
 */
data class ItemImagesViewState(
    val imageViewState: ItemImageViewState?,
    override val imageCount: Int,
    override val currentImageIndex: Int,
    override val isAnimationEnded: Boolean,
) : CarouselState
