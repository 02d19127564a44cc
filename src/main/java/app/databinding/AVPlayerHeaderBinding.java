/*
 * Binds a player model and a subtitle string onto the player view of a header layout whose root is
 * a frame holding that view. Each setter stores its value in a field inherited from
 * AVSectionHeaderBinding, sets its bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes only the changed values to the view through
 * bindModel and bindTitle. setVariable lets callers reach both setters by variable id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.util.av.SalonDetailSectionHeaderAVPlayerKt;

public class AVPlayerHeaderBinding extends AVSectionHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout containerLayout;

    public AVPlayerHeaderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the inflated hierarchy: slot 0 is the root
        // frame, and slot 1 is the player view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AVPlayerHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.miratia.kinarinoapp.view.util.av.SalonDetailSectionHeaderAVPlayerView) bindings[1]
            );
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        // mapBindings locates views by their tags, so the tags are cleared once each view is held
        // in a field.
        this.containerLayout.setTag(null);
        this.playerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single all bit, so the first
        // executeBindings pushes both values, which are null until a setter runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for everything and matches both masks in executeBindings, 0x5 and
                // 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id not handled here returns false, so the caller can tell the variable does not
        // belong to this layout.
        if (BR.playerModel == variableId) {
            setPlayerModel((jp.miratia.kinarinoapp.service.av.AVPlayerModel) variable);
        }
        else if (203 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlayerModel(@Nullable jp.miratia.kinarinoapp.service.av.AVPlayerModel PlayerModel) {
        this.avPlayerModel = PlayerModel;
        // executeBindings swaps the flags out under the same monitor, so a bit set here is either
        // seen by the pass in progress or kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.sectionTitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step; bits set after this point stay for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.kinarinoapp.service.av.AVPlayerModel playerModel = this.avPlayerModel;
        java.lang.String subtitle = this.sectionTitle;

        // Example: after only setSubtitle the flags are 0x2, and 0x2 & 0x5 is 0, so bindModel is
        // skipped and only bindTitle runs below.
        if ((dirtyFlags & 0x5L) != 0) {

            SalonDetailSectionHeaderAVPlayerKt.bindModel(this.playerView, playerModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            SalonDetailSectionHeaderAVPlayerKt.bindTitle(this.playerView, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerModel
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): all
    flag mapping end*/
}
