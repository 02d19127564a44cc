/*
 * Binds a single checked state to a SwitchCompat inside a LinearLayout. setSwitchState stores the
 * Boolean, ORs bit 1 into dirtyFlags and requests a rebind; invalidateAll sets bit 2.
 * executeBindings takes and clears the bits and, when either falls within mask 3, unboxes the
 * stored value and sets the switch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public class SwitchItemBinding extends SwitchBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private long dirtyFlags;

    public SwitchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // No views are looked up by id, so both slots come from tags: 0 is the container and 1 the
        // switch.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private SwitchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (SwitchCompat) views[1]);
        dirtyFlags = -1L;
        container = (LinearLayout) views[0];
        container.setTag(null);
        // switchView is the field the superclass stores from slot 1, so its tag can only be
        // cleared after super returns.
        switchView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls within mask 3, so a full rebind re-applies the checked state.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int changeId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Variable id 32 is the only one accepted; a value that is not a Boolean fails the cast
        // here.
        if (32 == variableId) {
            setSwitchState((Boolean) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean checkedValue = checked;
        long checkedChanged = 3L & dirtyBits;
        boolean isChecked = false;
        if (checkedChanged != 0L) {
            // safeUnbox turns a null Boolean into false, so a cleared state unchecks the switch.
            isChecked = ViewDataBinding.safeUnbox(checkedValue);
        }
        if (checkedChanged != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(switchView, isChecked);
        }
    }

    public void setSwitchState(Boolean state) {
        checked = state;
        synchronized (this) {
            // OR keeps earlier pending bits until executeBindings() consumes them.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
