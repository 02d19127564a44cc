/*
 * Abstract data-binding base that exposes a player view and keeps a player model and a boxed Float
 * progress, which may be null, for subclasses. It defines no setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel;
import jp.miratia.kinarinoapp.view.util.av.ProcessAVPlayerView;

public abstract class ProcessAVPlayerBinding extends ViewDataBinding {
    public final ProcessAVPlayerView playerView;
    protected ProcessAVPlayerModel playerModel;
    protected Float progress;

    protected ProcessAVPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ProcessAVPlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }
}
