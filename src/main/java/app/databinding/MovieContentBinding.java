/*
 * Abstract data-binding base that exposes the player view as a public field and holds two bindable
 * slots, a Float scale and a player model, for a concrete subclass to fill and bind; the
 * constructor only passes setup to ViewDataBinding and stores the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel;
import jp.miratia.kinarinoapp.view.util.av.MovieContentAVPlayerView;

public abstract class MovieContentBinding extends ViewDataBinding {
  @NonNull
  public final MovieContentAVPlayerView playerView;

  @Bindable
  protected Float mScale;

  @Bindable
  protected MovieContentAVPlayerModel mModel;

  protected MovieContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MovieContentAVPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }
}
