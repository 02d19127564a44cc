/*
 * Extension helpers that attach a PressDelegate to a TweetImageView and replace the images it
 * shows.
 */
@file:JvmName("PressTweetImageViewKt")

package jp.miratia.kinarinoapp.view.press

import jp.miratia.dto.core.ImageDTO

fun TweetImageView.bindDelegate(delegate: PressDelegate) {
    this.delegate = delegate
}

fun TweetImageView.bindImages(images: List<ImageDTO>) {
    clear()
    setImages(images)
    requestLayout()
}
