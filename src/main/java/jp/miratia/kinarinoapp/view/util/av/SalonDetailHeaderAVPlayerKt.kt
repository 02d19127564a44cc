/*
 * Extensions that bind a salon and an AutoPlayAVPlayerModel to a SalonDetailHeaderAVPlayerView;
 * each ignores a null argument and leaves the binding as it was.
 */
@file:JvmName("SalonDetailHeaderAVPlayerKt")

package jp.miratia.kinarinoapp.view.util.av

import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.kinarinoapp.service.av.AutoPlayAVPlayerModel

fun SalonDetailHeaderAVPlayerView.bindSalon(salon: SalonDTO.Salon?) {
    if (salon == null) return
    binding.setSalon(salon)
}

fun SalonDetailHeaderAVPlayerView.bindModel(autoPlayAVPlayerModel: AutoPlayAVPlayerModel?) {
    autoPlayAVPlayerModel.let { model ->
        if (model == null) return@let
        // The overlay is made fully opaque each time a model is bound.
        binding.overlayLayout.alpha = 1f
        binding.setPlayerViewModel(model)
        model.player.setVideoTextureView(binding.textureView)
    }
}
