/*
 * Applies three numeric variables, an alpha value, a count and a ratio, to one FrameLayout. Each
 * setter stores its boxed value, sets its bit and requests a rebind. The bits are 0x1 for alpha,
 * 0x2 for count and 0x4 for ratio, and 0x8 stands for all of them. executeBindings takes and
 * clears the mask under the lock, unboxes only the values whose bit or the all bit is set, and
 * passes each one to the container through its own adapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.AlphaAdapters;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class FrameSizeBinding extends NumericValueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-update mask guarded by synchronized(this); it starts with all bits set and
     * invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout container;

    public FrameSizeBinding(DataBindingComponent bindingComponent, View root) {
        // One tagged view is mapped: the root FrameLayout at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches the 0x9, 0xa and 0xc checks, so a full rebind applies all three
            // values.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (66 == variableId) {
            setAlpha((Float) variable);
        } else if (11 == variableId) {
            setCount((Integer) variable);
        } else if (103 == variableId) {
            setRatio((Float) variable);
        } else {
            // Any id other than the three handled above returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // setAlpha stores the alpha value in mHeightRatio, so this local holds the alpha.
        final Float view = this.mHeightRatio;
        final Integer count = this.mCount;
        final Float ratio = this.mRatio;

        // split binding ===
        float alpha = 0f;
        int countNumOfFrames = 0;
        float imageWidthRatio = 0f;
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox maps a null Float or Integer to 0 before the value is applied.
            alpha = ViewDataBinding.safeUnbox(view);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            countNumOfFrames = ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            imageWidthRatio = ViewDataBinding.safeUnbox(ratio);
        }
        // Example: after setCount(3) only bit 0x2 is set; 0x2 & 0xa is non-zero while 0x2 & 0xc
        // and 0x2 & 0x9 are zero, so only setBackgroundDrawableRes runs, with 3, and the margin
        // and alpha keep their last values.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewExtensionKt.setBackgroundDrawableRes(this.container, countNumOfFrames);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionKt.setStartMarginDensity(this.container, imageWidthRatio);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            AlphaAdapters.setAlpha(this.container, alpha);
        }
    }

    public void setCount(Integer count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setAlpha(Float alpha) {
        // Alpha is kept in mHeightRatio under bit 0x1, which executeBindings checks through the
        // 0x9 mask.
        this.mHeightRatio = alpha;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public void setRatio(Float ratio) {
        this.mRatio = ratio;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

}
