/*
 * Extension helpers that connect a MovieContentAVPlayerModel to a MovieContentAVPlayerView's
 * binding, texture view and listener.
 */
@file:JvmName("MovieContentAVPlayerKt")

package jp.miratia.kinarinoapp.view.util.av

import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel

fun MovieContentAVPlayerView.setVolume(volume: Float) {
    binding.setSpeed(volume)
}

fun MovieContentAVPlayerView.bindModel(movieContentAVPlayerModel: MovieContentAVPlayerModel?) {
    movieContentAVPlayerModel.let { model ->
        if (model == null) return@let
        model.player.setVideoTextureView(binding.textureView)
        model.setListener(WeakReference(this))
        // This check comes before setModel below, so onVolumeChanged runs only when the binding
        // held no model yet and this model plays on prepare.
        if (binding.getModel() == null && model.isPlayOnPrepare()) {
            onVolumeChanged()
        }
        binding.setModel(model)
    }
}
