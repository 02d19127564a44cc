/*
 * Binding for a layout whose root FrameLayout is the only mapped view, handed to the parent as
 * frameContainer. It has no variables or observed fields, so a binding pass only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/**
 * FrameLayout
 */
public class FrameLayoutBinding3 extends FrameContainerBinding6 {

    private long dirtyFlags = -1L;

    public FrameLayoutBinding3(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                mapBindings(
                        bindingComponent,
                        view,
                        1,
                        includes,
                        viewsWithIds
                )
        );
    }

    private FrameLayoutBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[0]);
        frameContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent reserves 0 slots, so no field is ever registered to report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any id without storing it, so callers setting variables never get false.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
}
