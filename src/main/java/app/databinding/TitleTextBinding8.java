/*
 * Binds one String into a TextView inside a FrameLayout. setText writes the inherited title field,
 * raises a dirty bit and requests a rebind; executeBindings takes and clears the bits under the
 * lock and reapplies the text. The constructor's invalidateAll makes the first pass write the text
 * even if setText is never called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleTextBinding8 extends TitleBinding5 {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    
    private static final SparseIntArray VIEW_VALUES = null;
    
    /**
     * Bit 0x1 means the text changed and 0x2 a full rebind; holds -1 only until the constructor's
     * invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    
    private final android.widget.FrameLayout frameLayout;
    
    private final android.widget.TextView textView;

    public TitleTextBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_VALUES));
    }
    private TitleTextBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 194 maps to setText; every other id returns false.
        if (194 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value goes into the inherited title field, and executeBindings reads it from there.
     */
    public void setText(java.lang.String Text) {
        this.title = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = title;

        // Mask 0x3 fires for either bit; with no constant view setup, a full rebind only rewrites
        // the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
