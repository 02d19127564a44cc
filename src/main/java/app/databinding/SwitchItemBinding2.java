/*
 * Binds a labelled switch row. A label string goes into one text view, and a switch input model
 * supplies a title for a second text view and the checked state of the switch. setLabel and
 * setSwitchInput each set their own dirty bit and request a rebind. executeBindings applies each
 * group only when its bit or the first-pass bit is set. The switch is only written from the model;
 * nothing here reads the user's toggle back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwitchItemBinding2 extends SwitchInputBinding {
    private static final IncludedLayouts sIncludes =null;

    private static final SparseIntArray sViewsWithIds =null;

    /**
     * Dirty bits: 0x1 label, 0x2 switch input, 0x4 first pass.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    private final TextView mboundView1;

    private final TextView mboundView2;

    public SwitchItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private SwitchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the switch kept by the base class as switchView. With no ids or includes
        // given, mapBindings finds all four slots by layout tag.
        super(bindingComponent, root, 0, (SwitchCompat) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags !=0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // First pass only. Masks 0x5 and 0x6 both include 0x4, so both blocks in executeBindings() run.
            mDirtyFlags  = 0x4L;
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
        // The ids match setLabel (194) and setSwitchInput (175); any other id returns false.
        if (194 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (175 == variableId) {
            setSwitchInput((jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.SwitchInput) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String label = this.stockText;
        jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.SwitchInput switchItem = this.switchInput;

        java.lang.String switchItemTitle = null;
        boolean switchItemIsChecked = false;

        // A null switch input leaves the title null and the switch unchecked. Example: setLabel
        // alone sets 0x1, and 0x1 & 0x6 is 0, so the switch keeps its state and only the label is
        // rewritten.
        long switchItemDP = dirtyFlags & 0x6L;
        if (switchItemDP != 0) {
            if (switchItem!=null) {
                // read switchItem.title
                switchItemTitle = switchItem.getTitle();
                // read switchItem.isChecked
                switchItemIsChecked = switchItem.isChecked();
            }
        }

        long labelDP = dirtyFlags & 0x5L;
        if (labelDP != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, label);
        }
        if (switchItemDP != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, switchItemTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, switchItemIsChecked);
        }
    }
    public void setSwitchInput(jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.SwitchInput SwitchInput) {
        this.switchInput = SwitchInput;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    /**
     * The label is stored in the stockText field, and executeBindings reads it from there.
     */
    public void setLabel(java.lang.String Label) {
        this.stockText = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
}
