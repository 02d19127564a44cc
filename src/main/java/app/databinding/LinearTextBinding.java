/*
 * Binds a single string to a TextView inside a LinearLayout. setText, or setVariable with id 179,
 * stores the value in the inherited keyword field, sets dirty bit 1 and requests a rebind.
 * executeBindings later copies that string into the TextView. invalidateAll sets bit 2 as the
 * full-rebind flag, and the constructor calls it once so the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearTextBinding extends KeywordBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;
    private final TextView textView;

    // bindings
    private long mDirtyFlags = -1;

    public LinearTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two tagged views are expected: the LinearLayout at index 0 and the TextView at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LinearTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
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
            mDirtyFlags = 2L;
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
        // Any other id is left unset and reported with false.
        if (179 == variableId) {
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
            // Flags are read and cleared under the lock. A setter that runs during this pass
            // therefore sets a fresh bit and makes its own rebind request instead of having its
            // bit wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // variables
        String text = this.keyword;

        // Mask 3 covers text bit 1 and full bit 2. For example, after only setText, dirtyFlags is
        // 1, 1 & 3 is nonzero, and the TextView is updated.
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    public void setText(String text) {
        this.keyword = text;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
}
