/*
 * Puts one string into a TextView wrapped in a FrameLayout, with no click handling. setText stores
 * the text in an inherited field, sets dirty bit 1 and requests a rebind. invalidateAll sets bit
 * 2, and executeBindings then applies the fixed scaled text size of 14 before writing the text.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;

public class TextOnlyBinding extends TextBinding2 {

    private final FrameLayout mboundView0;
    private final TextView textView;
    /**
     * Starts all-ones; the constructor's invalidateAll sets it to 2 before any binding runs.
     */
    private long mDirtyFlags = -1L;


    public TextOnlyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.textView = ((TextView) bindings[1]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind here, since this binding's single variable uses bit 1.
            this.mDirtyFlags = 2L;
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
        // Only id 106 is accepted; any other id leaves the text unchanged and returns false.
        if (106 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are read and cleared under the lock, so a setter running during this pass marks
            // the binding dirty again for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.mText;
        // For example, after setText dirtyFlags = 1, so only the text changes. After invalidateAll dirtyFlags = 2,
        // so size and text are both applied, size first.
        long textDirty = 0x3 & dirtyFlags;
        if ((dirtyFlags & 0x2) != 0L)
            TextViewExtensions.setScaledTextSize(this.textView, 14.0F);
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
}
