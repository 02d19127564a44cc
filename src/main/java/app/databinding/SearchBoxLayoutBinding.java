/*
 * Binds a coordinator layout holding a search box, a toolbar, a fragment container and an included
 * text layout, passing those views to the parent binding. It declares no variables, so
 * executeBindings only clears the dirty flags and the binding exists to hold view references.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;

public class SearchBoxLayoutBinding extends SearchBoxBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ids fill slots 2 to 5 of the six-slot bindings array; slots 0 and 1, the coordinator and its
     * inner container, come from binding tags.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_7f0a028b, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.search_box, 4);
        viewIdMap.put(R.id.fragmentContainer, 5);
    }

    /**
     * Starts with all bits set and is replaced by 0x1 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final CoordinatorLayout coordinator;

    private final LinearLayout container;

    public SearchBoxLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private SearchBoxLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is an included layout: it is bound through SimpleTextBinding only when that view
        // was found, otherwise null reaches the parent.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[5],
                bindings[2] != null ? SimpleTextBinding.bind((View) bindings[2]) : null,
                (SearchBoxView) bindings[4],
                (Toolbar) bindings[3]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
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
            // 0x1 is the only bit used; it keeps hasPendingBindings true until the next
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
