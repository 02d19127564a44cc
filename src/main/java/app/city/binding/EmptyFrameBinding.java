/*
 * Binds a layout that is only a FrameLayout and takes no variables. The constructor maps that one
 * view and calls invalidateAll to request a rebind. executeBindings only clears the dirty flags,
 * so the flags serve solely to make hasPendingBindings report true until the first pass runs.
 */
package app.city.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyFrameBinding extends PlainBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIndex = null;

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts at -1 (every bit set), so hasPendingBindings is true until executeBindings sets it to
     * 0.
     */
    private long dirtyFlags = -1L;

    public EmptyFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 1 view, the root FrameLayout placed in bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsIndex));
    }

    private EmptyFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This sets the flags to 0x1 and requests a rebind, even though that pass has nothing to
        // write.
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
            // Assigns the full-refresh bit. Since executeBindings() has nothing to update, this only makes hasPendingBindings()
            // report pending work until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 local fields were passed up), so every change is reported as
        // unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any ID and stores nothing, so every variable is reported as set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since no bit changes any view.
            dirtyFlags = 0;
        }
    }
}
