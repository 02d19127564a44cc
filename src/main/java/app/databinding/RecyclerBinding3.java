/*
 * The constructor maps one view into the superclass's recyclerView field, clears its binding tag
 * and calls invalidateAll(). hasPendingBindings() therefore reports true until the first
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.itemsearch.viewmodel.ItemSearchViewState;

/**
 * Binds a RecyclerView root with a view-state variable that no binding uses. executeBindings() only clears the
 * flags.
 */
public class RecyclerBinding3 extends RecyclerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Stays at -1 until the constructor's invalidateAll() sets it to 2. Only zero versus non-zero
     * matters here, since no bit is tested.
     */
    private long dirtyFlags = -1L;

    public RecyclerBinding3(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerBinding3(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0, (RecyclerView) _bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no fields are observed, so this is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 205 is the only id accepted. Others return false.
        if (205 == variableId) {
            this.setViewModel((ItemSearchViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ItemSearchViewState ViewModel) {
        // Only stores the value. No bit is set and no rebind is requested, so setting it schedules
        // no work.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the bits makes hasPendingBindings() report no pending work.
            this.dirtyFlags = 0;
        }
    }
}
