/*
 * Data binding for a layout with a FrameLayout root and an inner frame found by id. It declares no
 * variables, so each binding pass only clears the dirty flag. The inner frame goes to the
 * superclass and the root is kept in a local field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.R;

public class FrameLayoutBinding extends FrameContainerBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Maps R.id.frame_container to slot 1, which is why mapBindings is asked for two slots;
        // slot 0 is the tagged root.
        viewsWithIds.put(R.id.frame_container, 1);
    }

    @NonNull
    private final FrameLayout container;
    private long dirtyFlags = -1L;

    public FrameLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, includes, viewsWithIds
            )
        );
    }

    private FrameLayoutBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        // bindings[1], the inner frame found by id, goes to the superclass; bindings[0] is the
        // root.
        super(
            bindingComponent, root, 0, (FrameLayout) bindings[1]
        );
        container = (FrameLayout) bindings[0];
        // Only the root came from a binding tag, so only its tag is cleared.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Stores nothing and reports true for any id.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }
}
