/*
 * Data binding for a CoordinatorLayout that holds a toolbar, a SearchBoxView and a title
 * FrameLayout, with no bound expressions. The constructor maps the views and hands the three
 * children to ToolbarBinding7. After that, the dirty flag only records whether a rebind is
 * pending, and executeBindings merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;

public class SearchToolbarBinding2 extends ToolbarBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        // These three children carry ids but no bindings, so mapBindings finds them by id and
        // stores them at slots 1 to 3, while the root takes slot 0.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mypageToolbar, 1);
        viewsWithIds.put(R.id.search_box_view, 2);
        viewsWithIds.put(R.id.titleLayout, 3);
    }

    public SearchToolbarBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private SearchToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (SearchBoxView) bindings[2]
                , (FrameLayout) bindings[3]
        );
        this.dirtyFlags = -1L;
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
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
            // Bit 0x1 is the only flag and marks a requested full rebind.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted even though nothing is stored, because this binding has
        // no variables to set.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a pass only resets the flag, and hasPendingBindings
        // returns false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
