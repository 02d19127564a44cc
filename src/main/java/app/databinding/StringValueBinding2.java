/*
 * Shows one string in a TextView inside a frame. setText stores the string in a field inherited
 * from StringValueBinding, sets dirty bit 0x1 and requests a rebind. executeBindings snapshots and
 * clears the bits; when the value bit or the full-rebind bit 0x2 is set, it writes the string to
 * the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StringValueBinding2 extends StringValueBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray SPARSE_INCLUDES = null;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final TextView textView;

    private long dirtyFlags;

    public StringValueBinding2(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings with a count of 2 yields the frame at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private StringValueBinding2(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        textView = (TextView) bindings[1];
        textView.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x2, so the first pass draws whatever value is
        // set by then.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 47 routes to setText; other ids return false.
        if (47 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String textValue = null;
        // Copying and zeroing under the lock lets a setText during this pass mark its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The field is read after the lock is released. A setText that lands in between is drawn
        // in this pass and drawn again in the next one.
        textValue = value;
        // 0x3 catches a new value or a full rebind; a null value is passed to the view as null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, textValue);
        }
    }

    public void setText(@Nullable final java.lang.String text) {
        // Writes value, the inherited field that executeBindings reads.
        this.value = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
}
