/*
 * Holds a RecyclerView for a layout and accepts a PressSearchViewState through setVariable. It
 * pushes nothing into the views, so its binding pass only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewstate.PressSearchViewState;

/**
 * Wraps a single RecyclerView at index 0. The only dirty bit in use is 0x2, which invalidateAll() sets.
 */
public class RecyclerBinding4 extends RecyclerViewBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

    @Nullable
    private static final SparseIntArray NO_VIEW_IDS = null;

    private long dirtyFlags = -1L;

    public RecyclerBinding4(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, NO_INCLUDES, NO_VIEW_IDS));
    }

    private RecyclerBinding4(DataBindingComponent component, View view, Object[] params) {
        // The RecyclerView from mapBindings goes to the superclass, which exposes it as
        // recyclerView; its tag is cleared once super returns.
        super(component, view, 0, (RecyclerView) params[0]);
        recyclerView.setTag((Object)null);

        setRootTag(view);
        // Sets the flags so hasPendingBindings reports true until the first executeBindings clears
        // them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean processed = true;
        // ID 205 is the only variable handled; anything else returns false and changes nothing.
        if (205 == variableId) {
            setItem((PressSearchViewState) object);
        } else {
            processed = false;
        }
        return processed;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void setItem(PressSearchViewState item) {
        // Stores the state only: no dirty bit is set and no rebind is requested.
        this.item = item;
    }
}
