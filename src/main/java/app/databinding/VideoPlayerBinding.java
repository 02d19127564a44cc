/*
 * Abstract data-binding base for a video player layout that exposes an aspect-ratio container, an
 * overlay frame and a texture view, all passed in by the subclass constructor. It also holds a
 * player model and a salon, which subclasses set through the two abstract setters; only the player
 * model has a getter.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.AspectRatioFrameLayout;

import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.service.av.AutoPlayAVPlayerModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    public final AspectRatioFrameLayout aspectRatioLayout;

    public final FrameLayout overlayLayout;

    protected AutoPlayAVPlayerModel mPlayerViewModel;

    protected SalonDTO.Salon mSalon;

    public final TextureView textureView;

    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, AspectRatioFrameLayout aspectRatioLayout, FrameLayout overlayLayout, TextureView textureView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aspectRatioLayout = aspectRatioLayout;
        this.overlayLayout = overlayLayout;
        this.textureView = textureView;
    }

    public AutoPlayAVPlayerModel getPlayerViewModel() {
        return this.mPlayerViewModel;
    }

    public abstract void setPlayerViewModel(AutoPlayAVPlayerModel playerViewModel);

    public abstract void setSalon(SalonDTO.Salon salon);
}
