/*
 * Binds a layout whose root is a ConstraintLayout and whose only other tracked view is the child
 * with id frame, which is handed to the base class. The layout has no binding variables:
 * setVariable returns true for any id without storing anything, and executeBindings only clears
 * the dirty flags. The single flag bit, set by invalidateAll, only records that a rebind was
 * requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

public class ConstraintFrameBinding extends ConstraintFrameBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the frame view in slot 1 of the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for two slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 1);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    private long mDirtyFlags = -1L;

    public ConstraintFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConstraintFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
        );

        constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read while locating the root view.
        constraintRoot.setTag(null);

        setRootTag(root);
        // Starts with the invalidate-all bit set so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them, so a bit set on another thread is seen.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variant) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so clearing the flags is the whole pass;
        // hasPendingBindings then reports false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
// flag mapping
//   bit 0 = invalidate all
// end
