/*
 * Data binding that applies a single Float variable as the alpha of a FrameLayout. Setting the
 * value marks a dirty bit and requests a rebind; executeBindings later takes and clears the dirty
 * bits under the lock and pushes the unboxed value through AlphaAdapters.setAlpha. Bit 0x1 marks a
 * changed value and 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.common2.AlphaAdapters;

public class FloatFrameBinding extends FloatValueBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout frameView;
    /**
     * Bit set of pending changes; the constructor's invalidateAll replaces this initial value with
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public FloatFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FloatFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameView = (android.widget.FrameLayout) bindings[0];
        this.frameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // Only variable id 66 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (66 == variableId) {
            setFloatValue((java.lang.Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a setter running concurrently adds its bit for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaration period
        float valueUnboxed = 0F;
        java.lang.Float value = mFloatValue;

        // Either bit triggers the update; e.g. after invalidateAll the flags are 0x2, 0x2 & 0x3 is
        // nonzero, so alpha is applied even if no value was set, and a null Float unboxes to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read safeUnbox(value)
            valueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(value);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AlphaAdapters.setAlpha(this.frameView, valueUnboxed);
        }
    }

    @Override
    public void setFloatValue(java.lang.Float FloatValue) {
        this.mFloatValue = FloatValue;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
}
