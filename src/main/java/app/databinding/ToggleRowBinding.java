/*
 * Data binding for a row with an icon and a label: a Boolean is passed to setVisibleOrGone for the
 * icon, and a string fills the label, whose weight is set to W4 through setHiraginoWeight. The two
 * setters override superclass methods, store into inherited fields, mark bits 0x1 and 0x2 and
 * request a rebind; 0x4 marks a full invalidation, and executeBindings updates each view only for
 * the bits it depends on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.common2.TextViewExtensions;
import app.binding.visibility.ViewExt;
import jp.miratia.component.core.util.HiraginoSansWeight;

public class ToggleRowBinding extends BooleanStringBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView labelView;
    private long dirtyFlags = -1L;

    public ToggleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToggleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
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
            dirtyFlags = 0x4L;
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
        // The literal ids 77 and 200 map to the Boolean and string setters; other ids return
        // false.
        if (77 == variableId) {
            setBooleanValue((java.lang.Boolean) variable);
        } else if (200 == variableId) {
            setStringValue((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so bits from a concurrent setter are kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaration period
        java.lang.Boolean value = mBooleanValue;
        boolean valueUnboxed = false;
        // read myText
        java.lang.String myTextValue = mStringValue;

        // Mask 0x5 is the Boolean bit or a full rebind; a null Boolean unboxes to false, so
        // setVisibleOrGone receives false.
        if ((dirtyFlags & 0x5L) != 0) {
            // read safeUnbox(value)
            valueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(value);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExt.setVisibleOrGone(this.iconView, valueUnboxed);
        }
        // The font weight depends on no variable, so it is set only on a full rebind, such as the
        // first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.labelView, HiraginoSansWeight.W4);
        }
        // Mask 0x6: e.g. after only setBooleanValue (0x1) the label text is skipped, since 0x1 &
        // 0x6 is zero.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, myTextValue);
        }
    }

    @Override
    public void setBooleanValue(java.lang.Boolean BooleanValue) {
        this.mBooleanValue = BooleanValue;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setStringValue(String StringValue) {
        this.mStringValue = StringValue;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
}
