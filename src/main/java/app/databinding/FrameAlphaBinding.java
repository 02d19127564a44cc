/*
 * Binds one Float number to the alpha of the root FrameLayout. setAlpha, or setVariable with id
 * 104, stores the number, marks bit 1 and requests a rebind. invalidateAll marks bit 2, and
 * executeBindings applies the value when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

/**
 * Frame Alpha
 */
public class FrameAlphaBinding extends NumberBinding {

    private final FrameLayout container;

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public FrameAlphaBinding(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                mapBindings(
                        bindingComponent,
                        view,
                        1,
                        includes,
                        viewsWithIds
                )
        );
    }

    private FrameAlphaBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);

        container = (FrameLayout) bindings[0];
        container.setTag(null);
        setRootTag(view);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 104 is accepted; any other id returns false and stores nothing.
        if (104 == variableId) {
            setAlpha((Float) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        float alpha = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Float number = this.number;

        // 0x3 combines setter bit 1 and invalidation bit 2, and safeUnbox turns null into 0.
        // Example: setAlpha(0.5f) sets bit 1, so the next pass applies 0.5, while setAlpha(null)
        // applies 0.
        if ((dirtyFlags & 0x3L) != 0) {
            alpha = ViewDataBinding.safeUnbox(number);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionKt.setAlpha(container, alpha);
        }
    }

    public void setAlpha(@Nullable Float number) {
        this.number = number;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding receive id 104, matching setVariable.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

}
