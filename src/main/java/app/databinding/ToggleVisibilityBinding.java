/*
 * Shows or hides a LinearLayout according to a checked flag, and hands two button TextViews to the
 * superclass. setChecked stores the flag, sets dirty bit 0x1 and requests a rebind.
 * executeBindings makes the container VISIBLE when the flag is checked and GONE otherwise. Bit 0x2
 * stands for a full rebind and is what invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

public class ToggleVisibilityBinding extends ButtonBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // button_1 and button_2 map to slots 1 and 2 of the three-view array; slot 0 is the root
        // container.
        sViewsWithIds.put(R.id.button_1, 1);
        sViewsWithIds.put(R.id.button_2, 2);
    }

    @NonNull
    private final LinearLayout container4;
    /**
     * The -1 start lasts until invalidateAll in the constructor sets 2, so the first pass applies
     * the visibility.
     */
    private long dirtyFlags = -1;

    public ToggleVisibilityBinding(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToggleVisibilityBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] views) {
        // The superclass receives the button_2 view before the button_1 view, in that argument
        // order.
        super(bindingComponent, root, 0, (TextView) views[2]
            , (TextView) views[1]
        );
        this.container4 = (LinearLayout) views[0];
        this.container4.setTag(null);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The variable is cast to Boolean and unboxed for setChecked, so it must be a non-null
        // Boolean; any other id returns false.
        if (91 == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together keeps any bits a concurrent setter adds for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;
        int checkedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



            if ((dirtyFlags & 0x3L) != 0) {
                if (checked) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read checked ? View.VISIBLE : View.GONE
            checkedViewVISIBLEViewGONE = (checked) ? View.VISIBLE : View.GONE;
        }
        // Example: with the flag unchecked and the flags at 1, the container becomes GONE; a pass
        // with the flags at 0 leaves its visibility untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.container4.setVisibility(checkedViewVISIBLEViewGONE);
        }
    }
}
