/*
 * Binds a string label onto a text view in a layout that also holds a flexbox container, which the
 * base class exposes. setLabel stores the text in an inherited field and marks it dirty.
 * executeBindings applies a fixed 10 sp text size once per full rebind, and sets the text whenever
 * the label bit or the full-rebind bit is set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import com.google.android.flexbox.FlexboxLayout;
import jp.miratia.kinarinoapp.R;

public class FlexLabelBinding extends FlexboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsById;
    static {
        // Maps the fragmentContainer view to slot 2, which the constructor passes to the base
        // class as its FlexboxLayout.
        viewsById = new SparseIntArray();
        viewsById.put(R.id.fragmentContainer, 2);
    }

    @NonNull
    private final TextView labelText;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a new label and 0x2 a full rebind.
     */
    private long dirtyFlags = -1L;

    public FlexLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 the label text view, 2 the id-mapped flexbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsById));
    }

    private FlexLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FlexboxLayout) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        labelText = (TextView) bindings[1];
        labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String labelTextTextContent;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read on every pass but used only when mask 0x3 matches, so a pass with neither bit
        // leaves the text unchanged.
        labelTextTextContent = mText;
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setTextSizeSp(labelText, 10.0f);
        }
        // Example: setLabel sets 0x1, and 0x1 & 0x3 is non-zero, so only the text is updated and
        // the size is not reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(labelText, labelTextTextContent);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 194 is accepted; other ids return false.
        if (194 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(@Nullable String Label) {
        this.mText = Label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
}
