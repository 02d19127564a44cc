/*
 * Holds carousel state for item images: the preview image's size and url, the image count, the
 * current index and an animation-end flag. The last three are exposed through CarouselState.
 * Equality and hashing cover all six values, so a change to any one of them, even the animation
 * flag alone, gives an unequal state. describe builds a one-based page label, e.g. index 0 of 5
 * gives "1/5".
 */
package app.item.state

import app.viewstate.item.CarouselState

class ItemImagesViewState(
    private val carouselPreviewImageHeight: Int,
    private val carouselPreviewImageWidth: Int,
    private val carouselPreviewImageUrl: String,
    override val imageCount: Int,
    override val currentImageIndex: Int,
    private val animationEnd: Boolean
) : CarouselState {
    /**
     * Returns the private animationEnd constructor value under the interface's name.
     */
    override val isAnimationEnded: Boolean
        get() = animationEnd

    @Suppress("ComplexMethod", "ReturnCount")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemImagesViewState) return false

        if (carouselPreviewImageHeight != other.carouselPreviewImageHeight) return false
        if (carouselPreviewImageWidth != other.carouselPreviewImageWidth) return false
        if (carouselPreviewImageUrl != other.carouselPreviewImageUrl) return false
        if (imageCount != other.imageCount) return false
        if (currentImageIndex != other.currentImageIndex) return false
        if (animationEnd != other.animationEnd) return false

        return true
    }

    /**
     * The 31-multiplier hash covers the same six fields that equals compares, in the same order.
     */
    override fun hashCode(): Int {
        var result = carouselPreviewImageHeight.hashCode()
        result = 31 * result + carouselPreviewImageWidth.hashCode()
        result = 31 * result + carouselPreviewImageUrl.hashCode()
        result = 31 * result + imageCount.hashCode()
        result = 31 * result + currentImageIndex.hashCode()
        result = 31 * result + animationEnd.hashCode()
        return result
    }

    // The pager binding shows this as its title: the page shown, of how many.
    fun describe(): String = "${currentImageIndex + 1}/$imageCount"

    /**
     * The labels in this string (ItemSectionBodyImagesViewState, isAnimationEnd) differ from the
     * class and field names, so log searches must use these labels.
     */
    override fun toString(): String {
        return "ItemSectionBodyImagesViewState(carouselPreviewImageHeight=" +
            "$carouselPreviewImageHeight, carouselPreviewImageWidth=" +
            "$carouselPreviewImageWidth, " +
            "carouselPreviewImageUrl=$carouselPreviewImageUrl, imageCount=$imageCount, " +
            "currentImageIndex=$currentImageIndex, isAnimationEnd=$animationEnd)"
    }
}
