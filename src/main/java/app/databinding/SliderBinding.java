/*
 * Applies two nullable Float values as the start and end margins of a single view. Each setter
 * stores its value in a FloatPairBinding field and marks a bit. executeBindings unboxes null to 0
 * and calls the density-based margin helpers only for the side whose bit, or the all bit, is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class SliderBinding extends FloatPairBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mainView;

    public SliderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the root view itself, which receives the margins.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mainView = (android.view.View) bindings[0];
        this.mainView.setTag(null);
        setRootTag(root);
        // Leaves only the all bit 0x4, so the first pass sets both margins, which are 0 until a
        // setter runs.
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
        // Id 102 routes to the end margin and 103 to the start margin; other ids return false.
        if (102 == variableId) {
            setEndMargin((java.lang.Float) variable);
        }
        else if (103 == variableId) {
            setStartMargin((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEndMargin(@Nullable java.lang.Float EndMargin) {
        // The end margin is stored in upperBound, and executeBindings applies upperBound as the
        // end margin.
        this.upperBound = EndMargin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setStartMargin(@Nullable java.lang.Float StartMargin) {
        // The start margin is stored in lowerBound, which executeBindings applies as the start
        // margin.
        this.lowerBound = StartMargin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen in one locked step; bits set later wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float upperBound = this.upperBound;
        java.lang.Float lowerBound = this.lowerBound;

        float end = 0f;
        // Mask 0x5 is the end margin bit or the all bit. Example: after only setStartMargin(8f)
        // the flags are 0x2, and 0x2 & 0x5 is 0, so the end margin helper is not called and only
        // the start margin gets 8.
        if ((dirtyFlags & 0x5L) != 0) {
            end = ViewDataBinding.safeUnbox(upperBound);
        }
        float start = 0f;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null lowerBound unboxes to 0, so 0 is passed to the start margin helper rather
            // than the call being skipped.
            start = ViewDataBinding.safeUnbox(lowerBound);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionKt.setStartMarginDensity(this.mainView, start);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionKt.setEndMarginDensity(this.mainView, end);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upperBound
        flag 1 (0x2L): lowerBound
        flag 2 (0x4L): all
    flag mapping end*/
}
