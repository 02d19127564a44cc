package app.viewstate.item

import androidx.annotation.DrawableRes
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState

/**
 * These overrides implement CarouselState, so renaming them breaks that contract.
 */
data class ItemImagesViewState(
    val imageViewState: ItemImageViewState?,
    override val imageCount: Int,
    override val currentImageIndex: Int,
    override val isAnimationEnded: Boolean,
) : CarouselState {
    /** The 1-based page number over the count, e.g. "2/5". */
    val description: String
        get() = "${currentImageIndex + 1}/$imageCount"

    val nextImageIndex: Int
        get() = currentImageIndex + 1

    /** Bound as the next button's image, so it is a drawable: the right arrow. */
    @get:DrawableRes
    val previousImageIndex: Int
        get() = R.drawable.ic_icon_bud_arrowright_18

    /** Images after the current one. */
    val remainingImageCount: Int
        get() = imageCount - nextImageIndex

    /** The footer (next button) shows while a next image exists. */
    val isFooterVisible: Boolean
        get() = remainingImageCount > 0

    /** True once the first image is known; the viewer may open with none. */
    val isLoaded: Boolean
        get() = imageViewState != null
}
