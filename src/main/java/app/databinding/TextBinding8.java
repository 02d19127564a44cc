/*
 * Binds a layout whose root is a single TextView to one string variable, text, which is kept in
 * the base class's value field. setText, or setVariable with id 50, stores the string, sets dirty
 * bit 0 and requests a rebind. executeBindings then copies the value into the TextView through
 * TextViewBindingAdapter.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextBinding8 extends StringBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @androidx.annotation.NonNull
    private final android.widget.TextView textView;

    private long mDirtyFlags = -1L;

    public TextBinding8(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the TextView is the root itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        textView = (android.widget.TextView) bindings[0];
        textView.setTag(null);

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
            // Bit 1 stands for invalidate all, and the 0x3 mask in executeBindings makes both it
            // and a new text lead to setText.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variant) {
        boolean variableSet = true;
        // 50 is the id of the text variable; any other id returns false.
        if (50 == variableId) {
            setText((java.lang.String) variant);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable java.lang.String Text) {
        this.value = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setText that arrives during the
        // update keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken; a null value goes straight to the adapter.
        java.lang.String text = this.value;

        // For example, right after construction the flags are 2, and 2 & 3 is nonzero, so whatever
        // value holds at that point is written into the view.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
// flag mapping
//   bit 0 = text
// end
