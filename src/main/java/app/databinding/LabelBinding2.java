/*
 * Shows one nullable String in a TextView and passes its emptiness to setVisibleOrGone.
 * setLabelText, or setVariable with id 194, stores the text, sets bit 0x1 and requests a rebind,
 * and invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock, then
 * applies visibility and text whenever either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;

public class LabelBinding2 extends NoHitsViewBindingBase  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.TextView labelText;

    /**
     * Starts with every bit set, so hasPendingBindings() is true until the first pass.
     */
    private long dirtyFlags = -1L;

    public LabelBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Slot 0 of the two-slot array is the root LinearLayout and slot 1 the TextView. The
        // superclass gets no views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LabelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.String textValue = text;
        // a null text counts as not empty
        final boolean textIsNotEmpty = (textValue != null) ? !textValue.isEmpty() : true;
        // Example: text "" gives textIsNotEmpty false, so setVisibleOrGone receives false, while
        // "a" or null gives true. Visibility is applied before the text, and both use the same
        // mask.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExt.setVisibleOrGone(this.labelText, textIsNotEmpty);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, textValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x2. The 0x3 masks in executeBindings() still pick it up.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id stores nothing and returns false. A value that is not a String makes the
        // cast throw ClassCastException.
        if (194 == variableId) {
            setLabelText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields were registered (count 0), so there are no field changes to
        // react to.
        return false;
    }

    public void setLabelText(@androidx.annotation.Nullable String LabelText) {
        this.text = LabelText;
        synchronized(this) {
            // Bit 0x1 falls inside both 0x3 masks, so the next pass rewrites both the visibility
            // and the text.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
}
