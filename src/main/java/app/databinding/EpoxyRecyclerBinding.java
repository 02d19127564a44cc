/*
 * Binding for a layout whose root is the Epoxy recycler view itself, with no variables and no
 * observed fields: it maps that one view, clears its tag, and its bind pass only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * RecyclerView
 */
public class EpoxyRecyclerBinding extends EpoxyListBinding {

    private long dirtyFlags = -1L;

    public EpoxyRecyclerBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects one view, the root, and index 0 goes to the parent as recyclerView.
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

    private EpoxyRecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (EpoxyRecyclerView) bindings[0]);
        recyclerView.setTag(null);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id even though nothing is stored, so setting an unknown variable
        // never reports failure.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flag makes hasPendingBindings false after the first pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

}
