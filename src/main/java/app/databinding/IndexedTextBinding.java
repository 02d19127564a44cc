/*
 * Binds a label string and an integer count onto a RelativeLayout container and its TextView
 * label. Each setter stores its value, sets a dirty bit under the object's lock, notifies the
 * property id and requests a rebind; executeBindings later snapshots and clears the bits and
 * touches only the views whose inputs changed. invalidateAll marks the one-time styling bit, so
 * the first pass also applies the W6 weight.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;

public class IndexedTextBinding extends TextCountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final android.widget.TextView label;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public IndexedTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views into an array of size 2: index 0 the
        // container, index 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IndexedTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to the 0x4 bit, whose masks cover every branch, so
        // the first pass applies styling, label and count.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 maps to the label and 63 to the count; any other id returns false so the caller can
        // tell this layout has no such variable. A null Integer for 63 throws when unboxed for
        // setCount's int parameter.
        if (64 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (63 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable java.lang.String label123) {
        this.mText = label123;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setCount(int count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // binding sets its bit afresh and is picked up on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelText = this.mText;
        int count = this.mCount;

        // Mask 0x6 is count or invalidateAll; after only setCount the flags are 0x2, so this
        // branch runs while the 0x4 and 0x5 branches are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // the count is used as the background color
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(count));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            HiraginoSansWeight labelHiraginoW6 = HiraginoSansWeight.W6;
            TextViewExtensions.setHiraginoWeight(this.label, labelHiraginoW6);
        }
        // Mask 0x5 is label or invalidateAll, so a fresh label or a full rebind resets the text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): count
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
