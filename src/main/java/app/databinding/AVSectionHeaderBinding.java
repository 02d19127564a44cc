/*
 * Abstract data-binding base for a section header that keeps the non-null player view handed in by
 * a subclass constructor; avPlayerModel and sectionTitle are never assigned here, so only
 * subclasses set them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.service.av.AVPlayerModel;
import jp.miratia.kinarinoapp.view.util.av.SalonDetailSectionHeaderAVPlayerView;

public abstract class AVSectionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final SalonDetailSectionHeaderAVPlayerView playerView;

    protected AVPlayerModel avPlayerModel;

    protected AVSectionHeaderBinding(Object boundComponent, View root, int localFieldCount, SalonDetailSectionHeaderAVPlayerView playerView) {
        super(boundComponent, root, localFieldCount);
        this.playerView = playerView;
    }

    protected String sectionTitle;
}
