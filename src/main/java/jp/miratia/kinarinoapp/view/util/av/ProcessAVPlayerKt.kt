/*
 * Extensions that pass the setVolume argument to the binding's setPlaybackSpeed and bind a
 * ProcessAVPlayerModel to a ProcessAVPlayerView; a null model leaves the view unchanged.
 */
@file:JvmName("ProcessAVPlayerKt")

package jp.miratia.kinarinoapp.view.util.av

import jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel

fun ProcessAVPlayerView.setVolume(volume: Float) {
    binding.setPlaybackSpeed(volume)
}

fun ProcessAVPlayerView.bindModel(processAVPlayerModel: ProcessAVPlayerModel?) {
    if (processAVPlayerModel == null) return
    binding.setPlayerModel(processAVPlayerModel)
    processAVPlayerModel.player.setVideoTextureView(binding.textureView)
}
