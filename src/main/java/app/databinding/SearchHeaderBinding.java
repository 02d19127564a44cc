/*
 * Binds a search screen layout that declares no variables. It only maps views by id and hands the
 * search box, toolbar, an inner text binding, progress bar, tab layout and view pager to the base
 * class. Since nothing is bound, executeBindings just clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;

public class SearchHeaderBinding extends SearchTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 to 7 of the eight-slot array; slots 0 and 1 hold the root and
        // the content layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_7f0a028b, 2);
        sViewsWithIds.put(R.id.search_toolbar, 3);
        sViewsWithIds.put(R.id.search_header_box, 4);
        sViewsWithIds.put(R.id.search_tab_layout, 5);
        sViewsWithIds.put(R.id.search_view_pager, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    private final CoordinatorLayout coordinatorLayout;
    private final LinearLayout contentView;

    private long mDirtyFlags = -1;

    public SearchHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private SearchHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is wrapped in a SimpleTextBinding when that view exists and passed as null
        // otherwise; the other slots are cast straight to their view types.
        super(bindingComponent, view, 0, (SearchBoxView) bindings[4], (Toolbar) bindings[3], bindings[2] != null ? SimpleTextBinding.bind((View) bindings[2]) : null, (ProgressBar) bindings[7], (TabLayout) bindings[5], (ViewPager2) bindings[6]);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        contentView = (LinearLayout) bindings[1];
        contentView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id without storing the value, so callers see every variable as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to redraw. Clearing the bits makes hasPendingBindings
        // report false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
