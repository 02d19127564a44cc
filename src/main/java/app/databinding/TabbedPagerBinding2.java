/*
 * Binds a tabbed-pager screen: a CoordinatorLayout root holding an app bar, a frame, a tab layout
 * and a ViewPager2, which are handed to the superclass as fields. The only variable is a loading
 * state, which setVariable accepts and setLoadingState stores. executeBindings writes nothing to
 * the views and only resets the pending mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.miratia.component.core.util.loadingview.LoadingViewState;
import jp.miratia.kinarinoapp.R;

public class TabbedPagerBinding2 extends PressTabsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The four child views have no binding tags, so mapBindings finds them by id and stores
        // them at indices 1 to 4; index 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.pager_view, 4);
    }

    private long mDirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;

    public TabbedPagerBinding2(DataBindingComponent bindingComponent, View root) {
        // The bindings array has five slots, one for the root and one for each of the four views
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabbedPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (TabLayout) bindings[3]
                , (ViewPager2) bindings[4]
                , (AppBarLayout) bindings[1]
        );

        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the all bit; hasPendingBindings stays true until executeBindings resets the
            // mask to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (100 == variableId) {
            setLoadingState((LoadingViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public void setLoadingState(LoadingViewState loadingState) {
        this.mLoadingViewModel = loadingState;
    }

}
