/*
 * Data binding for a layout with only a root FrameLayout and no bound variables, so its binding
 * passes have nothing to apply beyond clearing the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class SingleFrameBinding2 extends FrameLayoutBinding4 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public SingleFrameBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleFrameBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout is handed to the superclass, which stores it as frameLayout; its tag,
        // used by mapBindings to locate the view, is then cleared.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]);
        this.frameLayout.setTag(null);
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
            dirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only resets the flags; hasPendingBindings stays true
        // from construction until this first runs.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
