/*
 * Binding for a layout with no variables: the root FrameLayout is kept here, and the TabLayout and
 * ViewPager2 found by id go to the superclass constructor in that order. Every rebind pass just
 * clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.miratia.kinarinoapp.R;

public class TabPagerBinding4 extends TabPagerBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tab layout to slot 1 and the pager to slot 2 of the array mapBindings fills; the
     * constructor casts by these slots, so the two must match.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // views
    @NonNull
    private final FrameLayout frameContainer;

    private long dirtyFlags = -1L;

    public TabPagerBinding4(@NonNull DataBindingComponent component, @NonNull View root) {
        // Three slots: the tagged root at 0 plus the two id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private TabPagerBinding4(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (TabLayout) bindings[1]
                , (ViewPager2) bindings[2]
        );

        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        setRootTag(root);

        // Marks the single dirty bit, so a first pass is pending.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
