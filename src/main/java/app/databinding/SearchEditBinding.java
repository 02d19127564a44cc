/*
 * Data binding for a FrameLayout root holding one EditText, with no bindable variables. The static
 * map puts edit_search at slot 1 of the two-slot array from mapBindings, and the constructor hands
 * that view to the superclass. invalidateAll sets a single bit, and executeBindings only clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

public class SearchEditBinding extends EditTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to array indexes so mapBindings can place views that carry an ID but no
     * binding expression.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_search, 1);
    }

    // views
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    public SearchEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1]);

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);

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
    public boolean setVariable(int variableId, Object value) {
        return true;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does, so hasPendingBindings turns false after the
        // first pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
