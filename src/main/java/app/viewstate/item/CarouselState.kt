package app.viewstate.item

/**
 * What an image carousel shows of its pages: how many there are, the one on screen, and whether
 * the page-number animation has finished.
 */
interface CarouselState {
    val imageCount: Int
    val currentImageIndex: Int
    val isAnimationEnded: Boolean
}
