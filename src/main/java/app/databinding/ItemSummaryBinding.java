/*
 * Binds a summary row whose only variable is a title string, which is shown in the count text
 * view, and gives both texts the W3 Hiragino weight on a full invalidation. Views reached by id
 * (sumLayout, title, fillSpaceView) go to the StringHeaderBinding constructor, while the root and
 * two tagged texts stay private. setTitle stores the value in the inherited title field, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.R;

public class ItemSummaryBinding extends StringHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sumLayout, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.fillSpaceView, 5);
    }
    private final ConstraintLayout rootLayout;
    private final TextView titleView;
    @Nullable

    private final TextView countView;
    private long mDirtyFlags = -1L;

    public ItemSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 5 (fillSpaceView), 3 (sumLayout) and 4 (title) are passed up in the order the
        // superclass constructor declares.
        super(bindingComponent, root, 0, (View) bindings[5], (View) bindings[3], (LinearLayout) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        countView = (TextView) bindings[2];
        countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        // Id 186 is the title; any other id returns false.
        if (186 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String countViewJavaLangStringNull = null;

        // Mask 3 is the title bit 0x1 plus the full bit 0x2: after invalidateAll the snapshot is
        // 2, 2 & 3 = 2, so weights and text are both applied, while setTitle alone (1) updates
        // only the text.
        long dirtyFlagsLocal = dirtyFlags & 3;
        if ((dirtyFlags & 2) != 0) {
            TextViewExtensions.setHiraginoWeight(titleView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(countView, HiraginoSansWeight.W3);
        }
        if (dirtyFlagsLocal != 0) {
            // A null title passes through and sets null text on the count view.
            countViewJavaLangStringNull = title;
        }
        if (dirtyFlagsLocal != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countViewJavaLangStringNull);
        }
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
}
