/*
 * Data binding that forwards two variables, an aspect ratio and a player model, to a
 * MovieContentAVPlayerView through static helpers in MovieContentAVPlayerKt. Each setter stores
 * its value, sets its dirty bit, notifies observers and requests a rebind. executeBindings then
 * consumes the flags and pushes only what changed. Because invalidateAll sets the full-rebind bit,
 * the first pass after construction calls both helpers even while both variables are still null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.util.av.MovieContentAVPlayerKt;
import jp.miratia.kinarinoapp.view.util.av.MovieContentAVPlayerView;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of movie_content_av: the movie content player, which plays the player model it is
 * given. Dirty bits: 0x1 aspectRatio, 0x2 playerModel, 0x4 a full rebind.
 */
public class MovieContentPlayerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final MovieContentAVPlayerView movieContentAvPlayerView;
    @Nullable
    private java.lang.Float mAspectRatio;
    @Nullable
    private jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel mPlayerModel;
    private long mDirtyFlags = -1L;

    public MovieContentPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped, the FrameLayout root at 0 and the player view at 1. Both are found
        // by binding tags, since no view ids are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MovieContentPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movieContentAvPlayerView = (MovieContentAVPlayerView) bindings[1];
        this.movieContentAvPlayerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Returns true only for the two known BR ids. Any other id leaves all state untouched and
        // returns false.
        boolean variableSet = true;
        if (BR.aspectRatio == variableId) {
            setAspectRatio((java.lang.Float) variable);
        }
        else if (BR.playerModel == variableId) {
            setPlayerModel((jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAspectRatio(@Nullable java.lang.Float aspectRatio) {
        this.mAspectRatio = aspectRatio;
        // The flag is set under the same lock executeBindings uses, so an update racing with a
        // pass is either read by that pass or left for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.aspectRatio);
        super.requestRebind();
    }

    public void setPlayerModel(@Nullable jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel playerModel) {
        this.mPlayerModel = playerModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x5 matches a changed aspect ratio (0x1) or a full rebind (0x4), and 0x6
        // matches a changed player model (0x2) or a full rebind. For example, flags of 0x1 call
        // only setVolume, while 0x4 calls both helpers.
        jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel playerModel = mPlayerModel;
        // The player view sizes its container from the aspect ratio; a null one is passed as 0.
        if ((dirtyFlags & 0x5L) != 0) {
            MovieContentAVPlayerKt.setVolume(this.movieContentAvPlayerView, androidx.databinding.ViewDataBinding.safeUnbox(mAspectRatio));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null playerModel is still passed through to bindModel.
            MovieContentAVPlayerKt.bindModel(this.movieContentAvPlayerView, playerModel);
        }
    }
}
