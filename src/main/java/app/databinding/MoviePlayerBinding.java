/*
 * Abstract data-binding base for a movie player layout. It keeps the player's views as public
 * final fields and holds two bindable values: a player model and a playback speed. Subclasses
 * implement setModel and setSpeed to store these values and drive the views. getModel reads back
 * the stored model, which stays null until one is set.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.AspectRatioFrameLayout;

import jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel;

public abstract class MoviePlayerBinding extends ViewDataBinding {

    public final AspectRatioFrameLayout aspectRatioLayout;

    public final ImageView thumbnail;

    public final View overlay;

    public final ImageView playButton;

    public final LinearLayout controlsLayout;

    public final ImageView fullscreenButton;

    public final View touchArea;

    public final AppCompatSeekBar seekBar;

    public final ImageView muteButton;

    public final TextureView textureView;

    public final LinearLayout bottomLayout;

    public final LinearLayout timeLayout;

    public final TextView timeView;

    @Bindable
    protected MovieContentAVPlayerModel model;

    /**
     * A boxed Float, so it can be null, which is distinct from any numeric speed.
     */
    @Bindable
    protected Float speed;

    /**
     * Stores each view reference after forwarding to ViewDataBinding, without checking or changing
     * the views.
     */
    protected MoviePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AspectRatioFrameLayout aspectRatioLayout, ImageView thumbnail, View overlay,
                                 ImageView playButton, LinearLayout controlsLayout,
                                 ImageView fullscreenButton, View touchArea, AppCompatSeekBar seekBar,
                                 ImageView muteButton, TextureView textureView, LinearLayout bottomLayout,
                                 LinearLayout timeLayout, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.aspectRatioLayout = aspectRatioLayout;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.playButton = playButton;
        this.controlsLayout = controlsLayout;
        this.fullscreenButton = fullscreenButton;
        this.touchArea = touchArea;
        this.seekBar = seekBar;
        this.muteButton = muteButton;
        this.textureView = textureView;
        this.bottomLayout = bottomLayout;
        this.timeLayout = timeLayout;
        this.timeView = timeView;
    }

    public abstract void setSpeed(@Nullable Float speed);
    public abstract void setModel(@Nullable MovieContentAVPlayerModel model);
    /**
     * Returns the field as last written by a subclass setter, or null if none has been set.
     */
    @Nullable public MovieContentAVPlayerModel getModel() { return model; }
}
