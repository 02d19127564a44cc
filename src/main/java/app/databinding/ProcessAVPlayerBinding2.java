/*
 * Binds a frame layout and the ProcessAVPlayerView kept by the superclass to a progress value and
 * a ProcessAVPlayerModel. setProgress and setModel each store their value, set a dirty bit and
 * request a rebind. executeBindings then forwards progress to ProcessAVPlayerKt.setVolume and the
 * model to bindModel, each only when its own bit or the invalidation bit is set.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.service.av.ProcessAVPlayerModel;
import jp.miratia.kinarinoapp.view.util.av.ProcessAVPlayerKt;
import jp.miratia.kinarinoapp.view.util.av.ProcessAVPlayerView;

public class ProcessAVPlayerBinding2 extends app.databinding.ProcessAVPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 progress, 0x2 player model, 0x4 full invalidation. invalidateAll in the
     * constructor sets 0x4 in place of this all-ones start.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout layoutRoot;

    @Override
    protected void executeBindings() {
        // Dirty Flags
        long dirtyFlags;
        // Copying and clearing under the lock keeps a setter that runs mid-pass from losing its
        // bit; it is handled next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bindees
        @Nullable
        java.lang.Float bindeeProgress = progress;
        @Nullable
        ProcessAVPlayerModel bindeePlayerModel = playerModel;

        float progressValue;
        // 0x5 is progress or full invalidation; safeUnbox makes a null Float 0f, so setVolume
        // always gets a number. E.g. setProgress(0.5f) gives flags 0x1: setVolume gets 0.5f, and
        // bindModel is skipped because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            progressValue = ViewDataBinding.safeUnbox(bindeeProgress);
        } else {
            progressValue = 0f;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ProcessAVPlayerKt.setVolume(this.playerView, progressValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model is handed to bindModel as null.
            ProcessAVPlayerKt.bindModel(this.playerView, bindeePlayerModel);
        }
    }

    public ProcessAVPlayerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the two views: the root at index 0 and the player view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProcessAVPlayerBinding2(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull android.view.View root,
                                    Object[] bindings) {
        // The player view goes to the superclass constructor, which is why only the root is
        // assigned here.
        super(bindingComponent, root, 0, (ProcessAVPlayerView) bindings[1]);

        layoutRoot = ((android.widget.FrameLayout) bindings[0]);
        layoutRoot.setTag(null);
        playerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Pending Bindings.
     *
     * @return true if any inner values are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variables:
     * <p>
     * - progress
     * - playerModel
     **/
    @Override
    public boolean setVariable(int variableId , @Nullable Object variable)  {
        boolean variableSet = false;
        // Ids not listed leave every field unchanged and return false.
        switch (variableId) {
            case 9: {
                setProgress((java.lang.Float) variable);
                variableSet = true;
                break;
            }
            case 130: {
                setModel((ProcessAVPlayerModel) variable);
                variableSet = true;
                break;
            }
            default:
                break;
        }
        return variableSet;
    }

    public void setProgress(@Nullable java.lang.Float progress) {
        this.progress = progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setModel(@Nullable ProcessAVPlayerModel playerModel) {
        this.playerModel = playerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
}
