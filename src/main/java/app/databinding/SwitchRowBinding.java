/*
 * Data binding for a search-switch row: a title string fills one TextView, while a SwitchInput
 * supplies the subtitle text and the checked state of a SwitchCompat held by the superclass.
 * setTitle and setInput store into inherited fields, mark bits 0x1 and 0x2 and request a rebind;
 * 0x4 marks a full invalidation. executeBindings applies each view only when a bit it depends on
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition;

public class SwitchRowBinding extends SwitchSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    private long dirtyFlags = -1L;

    public SwitchRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SwitchRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the switch, passed to the superclass, which exposes it as switchCompat; the
        // other three views are kept here.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.SwitchCompat) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.switchCompat.setTag(null);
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
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (175 == variableId) {
            setInput((jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.SwitchInput) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declaration period
        boolean inputChecked = false;
        java.lang.String inputTitle = null;
        java.lang.String mTitle = mText;
        jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.SwitchInput input = mSwitchInput;

        // A null input leaves the subtitle null and checked false, so the switch is set unchecked
        // rather than keeping its old state.
        if ((dirtyFlags & 0x6L) != 0) {
            if (input != null) {
                // read input.title
                inputTitle = input.getTitle();
                // read input.checked
                inputChecked = input.isChecked();
            }
        }
        // Mask 0x5 is the title bit or a full rebind; e.g. after only setInput the flags are 0x2,
        // 0x2 & 0x5 is zero, so the title view is not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mTitle);
        }
        // Mask 0x6 is the input bit or a full rebind; after only setTitle (0x1) the subtitle and
        // switch are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, inputTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, inputChecked);
        }
    }

    /**
     * Each setter also notifies property observers with the variable's id before requesting a
     * rebind.
     */
    public void setTitle(String Title) {
        this.mText = Title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setInput(ItemSearchCondition.SwitchInput Input) {
        this.mSwitchInput = Input;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
}
