/*
 * Shows an Integer as the background drawable of a divider view inside a frame. setValue stores
 * the value in a field inherited from IntegerValueBinding, sets bit 0x1 and requests a rebind.
 * executeBindings then snapshots and clears the bits and unboxes the value. When bit 0x1 or the
 * full-rebind bit 0x2 is set, it passes the number to setBackgroundDrawableRes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class FrameValueBinding extends IntegerValueBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray SPARSE_INCLUDES = null;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final View dividerView;

    /**
     * Starts as all ones, so everything counts as pending until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long dirtyFlags;

    public FrameValueBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings with a count of 2 yields the frame at index 0 and the divider at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private FrameValueBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        frameLayout = (FrameLayout) bindings[0];
        // Clearing the tag after mapBindings has found the view leaves the view's tag free for
        // other use.
        frameLayout.setTag(null);
        dividerView = (View) bindings[1];
        dividerView.setTag(null);
        setRootTag(root);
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
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row are drawn in one pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 11 is the only variable this layout accepts. Its value must be an Integer or null, or
        // the cast throws ClassCastException; any other id returns false.
        if (11 == variableId) {
            setValue((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int valueValue = 0;
        java.lang.Integer value = null;
        // Copying and zeroing the bits under the lock means a setValue that runs during this pass
        // marks its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        value = this.value;
        // safeUnbox turns a null value into 0, so clearing the value passes 0 to
        // setBackgroundDrawableRes.
        valueValue = ViewDataBinding.safeUnbox(value);
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionKt.setBackgroundDrawableRes(this.dividerView, valueValue);
        }
    }

    /**
     * notifyPropertyChanged informs observers of this binding at once, but the divider itself
     * changes only on the scheduled pass.
     */
    public void setValue(@Nullable final java.lang.Integer value) {
        this.value = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
