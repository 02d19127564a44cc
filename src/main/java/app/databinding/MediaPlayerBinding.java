/*
 * Abstract data-binding base exposing the video player views: an aspect-ratio frame, a seek bar, a
 * TextureView and a thumbnail ImageView. It also holds the protected player model and playback
 * speed that a subclass binds to them. Only the player model has a getter, and both values are set
 * through the abstract setters.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.AspectRatioFrameLayout;

import jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel;

public abstract class MediaPlayerBinding extends ViewDataBinding {

    public final androidx.media3.ui.AspectRatioFrameLayout aspectRatioLayout;

    public final AppCompatSeekBar seekBar;

    public final TextureView textureView;

    public final ImageView thumbnail;

    protected ProcessAVPlayerModel playerModel;

    protected Float playbackSpeed;

    protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.media3.ui.AspectRatioFrameLayout aspectRatioLayout, AppCompatSeekBar seekBar, TextureView textureView, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aspectRatioLayout = aspectRatioLayout;
        this.seekBar = seekBar;
        this.textureView = textureView;
        this.thumbnail = thumbnail;
    }

    public ProcessAVPlayerModel getPlayerModel() {
        return playerModel;
    }

    /**
     * The speed is a boxed Float, so an implementation may receive null.
     */
    public abstract void setPlaybackSpeed(Float playbackSpeed);
    public abstract void setPlayerModel(ProcessAVPlayerModel playerModel);
}
