/*
 * Binds one string to a text view inside a LinearLayout root and sets that view's Hiragino font
 * weight. setText, reached directly or through setVariable with id 132, stores the string in the
 * superclass field label, sets the data bit and requests a rebind. executeBindings applies the W6
 * weight only after invalidation and sets the text whenever either bit is set.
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
import jp.miratia.component.core.util.HiraginoSansWeight;

public class TextItemBinding4 extends LinearLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView mboundView1;

    /**
     * Bits: 0x1 text changed, 0x2 full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TextItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextItemBinding4(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The root LinearLayout at index 0 is handed to the superclass; index 1 is the text view
        // kept here.
        super(bindingComponent, root, 0
              , (LinearLayout) bindings[0]
        );
        mDirtyFlags = -1L;

        root.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so an invalidation sets both the weight and the text.
            mDirtyFlags = 2L;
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
        if (132 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.label;

        long bitMask = dirtyFlags & 0x3L;
        // The weight is a fixed style, so a text change alone (flags 0x1) skips it. Example: after
        // setText("A") the flags are 0x1, the mask is 1, and only the text is set.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.mboundView1, HiraginoSansWeight.W6);
        }
        if (bitMask != 0) {
            // A null label clears the text view.
            TextViewBindingAdapter.setText(this.mboundView1, label);
        }
    }

    public void setText(@Nullable String text) {
        // The parameter is stored in label, the field executeBindings reads.
        this.label = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

}
