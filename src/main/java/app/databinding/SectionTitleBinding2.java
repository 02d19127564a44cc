/*
 * Binds a layout of title, body and container views that has no variables and updates nothing in
 * executeBindings(). The id table places body_view, title_view and container at slots 1 to 3, and
 * the constructor passes them to the superclass in the order slot 2, slot 1, slot 3. Each pass
 * only clears the pending bits, so hasPendingBindings() is true from construction until the first
 * pass runs.
 */
package app.databinding;

import android.view.View;
import jp.miratia.kinarinoapp.R;

public class SectionTitleBinding2 extends TitleBodyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.body_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SectionTitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0 and the three views found through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SectionTitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No code tests this bit's value; it only makes hasPendingBindings() report true
                // until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass just clears the pending bits under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
