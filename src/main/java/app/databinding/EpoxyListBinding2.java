/*
 * Binds a layout made of a LinearLayout root, a TextView and two EpoxyRecyclerViews, putting the
 * title string into the TextView. Setters and invalidateAll set bits in one dirty mask under a
 * lock on this object and then request a rebind. executeBindings later takes a copy of that mask,
 * clears it, and updates only the views whose bits are set. The constructor maps the views, passes
 * the two recycler views to the superclass and ends with invalidateAll, so the first pass applies
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.util.HiraginoSansWeight;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.BR;

public class EpoxyListBinding2 extends RecyclerPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two recycler views are found by id, in fixed slots 2 and 3; the root and the
     * TextView take slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.miratia.kinarinoapp.R.id.left_recyclerView, 2);
        sViewsWithIds.put(jp.miratia.kinarinoapp.R.id.right_recyclerView, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EpoxyListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EpoxyListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the right_recyclerView view (slot 3) before the left_recyclerView view (slot 2),
        // in the order the superclass constructor takes them.
        super(bindingComponent, root, 0
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[3]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The dirty mask starts as all ones and is replaced here by the setup bit alone.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask instead of ORing into it, but no pending work is lost,
                // because both masks in executeBindings include 0x2.
                mDirtyFlags = 0x2L;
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
            if (BR.title == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x1 marks a changed title, and the title itself is stored in the superclass field.
     */
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // title
        java.lang.String title = this.title;

        // Example: after only setTitle the mask is 0x1. Then 0x1 & 0x2 is zero, so weight W4 is
        // not applied again, while 0x1 & 0x3 is nonzero, so the text is set.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewExtensions.setHiraginoWeight(this.mboundView1, HiraginoSansWeight.W4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
