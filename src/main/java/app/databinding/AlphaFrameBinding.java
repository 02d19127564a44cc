/*
 * Data binding for a layout whose only bound view is a FrameLayout, applying a nullable Float to
 * the frame's alpha. setAlphaValue stores the value in the inherited floatValue field, sets dirty
 * bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings snapshots and
 * clears the bits under the lock and pushes the alpha whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common2.AlphaAdapters;

public class AlphaFrameBinding extends FloatValueBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final FrameLayout frame;
    /**
     * Bit 0x1 means the alpha value changed and bit 0x2 means a full rebind was requested; read
     * and written only while holding this.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public AlphaFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, for the root frame at index 0, with no includes and no views looked up
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private AlphaFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll() narrows this to 0x2.
        this.dirtyFlags = -1L;
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change callback never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 66 is accepted; a value that is not a Float throws ClassCastException,
        // and any other id returns false.
        if (66 == variableId) {
            setAlphaValue((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs during the pass
            // sets a fresh bit and causes another pass, so its change is not dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Float alphaValue = this.floatValue;
        float androidDatabindingViewDataBindingSafeUnboxAlphaValue = 0.0f;

        long dirtyFlagsAndAlphaValue = dirtyFlags & 0x3L;

        if (dirtyFlagsAndAlphaValue != 0) {
            // safeUnbox turns a null value into 0.0f, so a null alpha is applied as 0.0f.
            androidDatabindingViewDataBindingSafeUnboxAlphaValue = ViewDataBinding.safeUnbox(alphaValue);
        }

        if ((dirtyFlagsAndAlphaValue) != 0) {
            AlphaAdapters.setAlpha(this.frame, androidDatabindingViewDataBindingSafeUnboxAlphaValue);
        }
    }

    /**
     * The value is stored before bit 0x1 is set, so a pass started by the rebind request reads the
     * new value.
     */
    public void setAlphaValue(@Nullable java.lang.Float alphaValue) {
        this.floatValue = alphaValue;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
}
