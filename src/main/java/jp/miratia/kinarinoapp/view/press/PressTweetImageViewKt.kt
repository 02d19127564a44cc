@file:JvmName("PressTweetImageViewKt")

package jp.miratia.kinarinoapp.view.press

import jp.miratia.dto.core.ImagesDTO

fun TweetImageView.bindDelegate(delegate: PressDelegate) {
    setDelegate(delegate)
}

/**
 * Clears first so a rebound view keeps none of the previous images, then asks for a new layout.
 */
fun TweetImageView.bindImages(images: List<ImagesDTO>) {
    clear()
    setImages(images)
    requestLayout()
}
