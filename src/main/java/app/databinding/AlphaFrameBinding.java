package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common2.AlphaAdapters;

/**
 * Binds a nullable Float alpha onto the root FrameLayout. Dirty bits are 0x1 alphaValue and 0x2
 * full refresh.
 */
public class AlphaFrameBinding extends FloatValueBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final FrameLayout frame;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public AlphaFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private AlphaFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set until Z() narrows this to 0x2.
        this.dirtyFlags = -1L;
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        n0(root);
        Z();
    }

    @Override
    public boolean X() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void Z() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        h0();
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean o0(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id must match the one setAlphaValue passes to h(). A non-Float value throws
        // ClassCastException.
        if (66 == variableId) {
            setAlphaValue((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flags are snapshot and cleared under the lock, so a setter call during the pass marks the
     * next one.
     */
    @Override
    protected void r() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Float alphaValue = this.alphaValue;
        float androidDatabindingViewDataBindingSafeUnboxAlphaValue = 0.0f;

        // 0x3 covers both a new alpha and a full refresh, so the alpha is reapplied on every full
        // refresh.
        long dirtyFlagsAndAlphaValue = dirtyFlags & 0x3L;

        if (dirtyFlagsAndAlphaValue != 0) {
            androidDatabindingViewDataBindingSafeUnboxAlphaValue = ViewDataBinding.i0(alphaValue);
        }

        if ((dirtyFlagsAndAlphaValue) != 0) {
            AlphaAdapters.setAlpha(this.frame, androidDatabindingViewDataBindingSafeUnboxAlphaValue);
        }
    }

    public void setAlphaValue(@Nullable java.lang.Float alphaValue) {
        this.alphaValue = alphaValue;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        h(66);
        super.h0();
    }
}
