/*
 * Binds one string to a TextView inside a FrameLayout and sets that text's scaled size to 18.
 * setText stores the string in the inherited name field, marks bit 1 and requests a rebind, while
 * invalidateAll marks bit 2. executeBindings applies the size only on a full refresh and sets the
 * text when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;

public class LargeTextBinding extends BaseNameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private long mDirtyFlags;

    public LargeTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LargeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 2, so the first pass sets both the size and the current
        // text.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 194 is accepted; any other id returns false and leaves state untouched.
        if (194 != variableId) {
            return false;
        }
        setText((String) variable);
        return true;
    }

    public void setText(String Text) {
        this.name = Text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock keeps a setText made during this pass for the
            // next one.
            this.mDirtyFlags = 0;
        }
        String Text = this.name;
        // Mask 2: the scaled size depends on no variable, so it is set once per full refresh.
        if ((2 & dirtyFlags) != 0) {
            TextViewExtensions.setScaledTextSize(this.mboundView1, 18.0f);
        }
        // Mask 3 is bit 1 or bit 2. For example, after setText alone the flags are 1, so only the
        // text is rewritten; a null string is passed to the adapter as it is.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, Text);
        }
    }
}
