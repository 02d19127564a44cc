/*
 * Holds the views of a player layout: a FrameLayout root, plus an AspectRatioFrameLayout and a
 * TextureView handed to the superclass as aspectRatioLayout and videoView. Nothing is bound by
 * expression. setVariable accepts no id, the player model and url setters only store values in
 * superclass fields without marking bits or requesting a rebind, and executeBindings only clears
 * the one full-rebind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.AspectRatioFrameLayout;

import jp.miratia.kinarinoapp.service.av.AVPlayerModel;

/**
 * Binding of salon_detail_section_header_av_player_view: a salon section header player view. The
 * player and the text are kept for the view's helpers; the player draws on videoView.
 */
public class VideoPlayerBinding3 extends VideoPlayerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VideoPlayerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at 0, the aspect ratio layout at 1 and the texture view
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1 and 2 go to the superclass, which exposes them as aspectRatioLayout and
        // videoView.
        super(bindingComponent, root, 0, (AspectRatioFrameLayout) bindings[1], (TextureView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.aspectRatioLayout.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit is 0x1, a full rebind, since the layout has no bound variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so setPlayerModel and setUrl are reached only by calling
        // them directly.
        return false;
    }

    @Override
    public void setPlayerModel(@Nullable AVPlayerModel playerModel) {
        // Stores only: nothing here schedules a rebind, and executeBindings does not read the
        // value.
        this.playerModel = playerModel;
    }

    @Override
    public void setUrl(@Nullable String url) {
        // Like the player model, the url is kept without touching the dirty flags.
        this.url = url;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views; clearing the flags makes hasPendingBindings
            // report false after the pass.
            mDirtyFlags = 0;
        }
    }
}
