/*
 * Binds a search toolbar layout with no variables: a CoordinatorLayout root plus a Toolbar, a
 * search box view and a content FrameLayout found by id and passed to the parent class. The
 * constructor untags the root and invalidates; executeBindings has nothing to apply and only
 * clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.R;

public class ToolbarBinding6 extends SearchToolbarBinding {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    
    private static final SparseIntArray VIEW_VALUES = new SparseIntArray();
    
    private long mDirtyFlags = -1L;
    
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    // view ids mapped to their binding indexes
    static {
        // These ids put the toolbar, search box and content frame in slots 1, 2 and 3; slot 0 is
        // the root.
        VIEW_VALUES.put(R.id.search_toolbar, 1);
        VIEW_VALUES.put(R.id.search_box_2, 2);
        VIEW_VALUES.put(R.id.search_content_frame, 3);
    }

    public ToolbarBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_VALUES));
    }
    private ToolbarBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes toolbar, frame and search box in that order, so slots 1, 3, 2 are
        // passed rather than ascending ones.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (jp.miratia.component.core.util.searchboxview.SearchBoxView) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variables exist, yet every id is reported as set.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
