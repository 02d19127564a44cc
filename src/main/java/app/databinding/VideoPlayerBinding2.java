/*
 * Abstract data-binding base for a video view. It exposes an aspect-ratio frame and a TextureView
 * that are set at construction, and holds a URL and a player model that subclasses assign through
 * the abstract setters.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.AspectRatioFrameLayout;

import jp.miratia.kinarinoapp.service.av.AVPlayerModel;

public abstract class VideoPlayerBinding2 extends ViewDataBinding {

    public final AspectRatioFrameLayout aspectRatioLayout;
    public final TextureView videoView;
    protected String url;

    protected AVPlayerModel playerModel;

    protected VideoPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount, AspectRatioFrameLayout aspectRatioLayout, TextureView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aspectRatioLayout = aspectRatioLayout;
        this.videoView = videoView;
    }

    /**
     * Returns the playerModel field, which stays null until a subclass assigns it.
     */
    public AVPlayerModel getPlayerModel() {
        return playerModel;
    }

    public abstract void setPlayerModel(AVPlayerModel playerModel);

    public abstract void setUrl(String url);


}
