/*
 * Binds a single string into a text view inside a frame layout. setText stores the string, sets
 * bit 0x1 and requests a rebind. executeBindings writes the text when that bit or the first-pass
 * bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class TextLabelBinding extends TextBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes =null;

    private static final SparseIntArray sViewsWithIds =null;

    /**
     * Dirty bits: 0x1 text, 0x2 first pass. invalidateAll() in the constructor replaces the -1
     * start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout mboundView0;

    public TextLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private TextLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base class's textView. With no includes or id lookups, both slots are
        // found by layout tag.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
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
            mDirtyFlags  = 0x2L;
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
        // 197 is the id setText passes to notifyPropertyChanged; any other id returns false.
        if (197 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // This long local holds the dirty flags copied under the lock. The other local holds the
        // text, read once after the lock is released.
        long eTextSetText1IntegerValueOfIntegerValueOfHeightInteger = 0;
        java.lang.String eTextSetText1 = null;
        synchronized(this) {
            eTextSetText1IntegerValueOfIntegerValueOfHeightInteger = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        eTextSetText1 = this.text;

        // Mask 0x3 covers both bits, so the first pass writes the text even if setText was never
        // called; in that case it writes a null text.
        if ((eTextSetText1IntegerValueOfIntegerValueOfHeightInteger & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, eTextSetText1);
        }
    }
    public void setText(java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }
}
