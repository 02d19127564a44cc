/*
 * Extensions that bind a title string and an AVPlayerModel to a
 * SalonDetailSectionHeaderAVPlayerView; null arguments are ignored.
 */
@file:JvmName("SalonDetailSectionHeaderAVPlayerKt")

package jp.miratia.kinarinoapp.view.util.av

import jp.miratia.kinarinoapp.service.av.AVPlayerModel

fun SalonDetailSectionHeaderAVPlayerView.bindTitle(title: String?) {
    if (title == null) return
    // The title reaches the binding through setUrl.
    binding.setUrl(title)
}

fun SalonDetailSectionHeaderAVPlayerView.bindModel(salonDetailSectionHeaderAVPlayerModel: AVPlayerModel?) {
    if (salonDetailSectionHeaderAVPlayerModel == null) return
    binding.setPlayerModel(salonDetailSectionHeaderAVPlayerModel)
    salonDetailSectionHeaderAVPlayerModel.player.setVideoTextureView(binding.videoView)
}
