/*
 * Binds a layout whose root is a NestedScrollableHost holding an EpoxyRecyclerView, which is
 * handed to the superclass. It declares no variables. Its only binding state is one full-rebind
 * bit, which invalidateAll sets and executeBindings clears without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.util.NestedScrollableHost;

public class NestedScrollBinding extends EpoxyListBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps root_recyclerview to slot 1 of the two-view array; slot 0 is the root host.
        sViewsWithIds.put(R.id.root_recyclerview, 1);
    }

    @NonNull
    private final NestedScrollableHost scrollHost;
    /**
     * Only bit 0x1 is used. The -1 start lasts until the constructor calls invalidateAll.
     */
    private long dirtyFlags4 = -1;

    public NestedScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NestedScrollBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (EpoxyRecyclerView) views[1]);
        this.scrollHost = (NestedScrollableHost) views[0];
        this.scrollHost.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags4 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags4 = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; the superclass is given 0 as its
        // local field count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // A pass does nothing but clear the flag, so hasPendingBindings turns false after the
        // first pass.
        synchronized (this) {
            dirtyFlags4 = 0;
        }
    }
}
