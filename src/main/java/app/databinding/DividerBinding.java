/*
 * Binds a layout made of one root view, used as a divider, to one string variable, title, which is
 * kept in the base class's text field. setVariable sends variable id 141 to setTitle and rejects
 * any other id. executeBindings writes nothing to the view and only clears the dirty flags, so
 * this class stores the title but pushes it to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DividerBinding extends TextValueBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @androidx.annotation.NonNull
    private final android.view.View dividerView;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with bit 1.
     */
    private long mDirtyFlags = -1L;

    public DividerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: the root view itself, since no child views carry ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        dividerView = (android.view.View) bindings[0];
        dividerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stands for invalidate all, so any nonzero value makes hasPendingBindings
            // report true.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variant) {
        boolean variableSet = true;
        // 141 is the id of the title variable; any other id returns false, so the caller can tell
        // that the variable is not part of this layout.
        if (141 == variableId) {
            setTitle((java.lang.String) variant);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.text = Title;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
// flag mapping
//   bit 1 = invalidate all
// end
