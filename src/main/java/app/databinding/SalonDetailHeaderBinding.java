/*
 * Abstract ViewDataBinding that holds a public player view plus protected salon and player-service
 * fields for subclasses. The constructor passes its first three arguments to the superclass and
 * stores the player view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.service.av.AutoPlayAVPlayerModel;
import jp.miratia.kinarinoapp.view.util.av.SalonDetailHeaderAVPlayerView;

public abstract class SalonDetailHeaderBinding extends ViewDataBinding {
  public final SalonDetailHeaderAVPlayerView playerView;

  protected SalonDTO.Salon mSalon;

  protected AutoPlayAVPlayerModel mPlayerService;

  protected SalonDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SalonDetailHeaderAVPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }
}
