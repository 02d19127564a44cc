/*
 * Binds a caption view state into a text view inside a frame. setViewState stores the state, marks
 * bit 0x1 and schedules a rebind, and executeBindings later copies the state's caption into the
 * text view. The dirty mask is read and cleared under the lock, so a setter running during a pass
 * marks work for the next pass rather than being lost. Nothing observable is registered, so only a
 * setter call or invalidateAll triggers rebinding.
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

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of section_body_small_caption: a small section body caption. Dirty bits: 0x1 viewState,
 * 0x2 a full rebind.
 */
public class SectionBodySmallCaptionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private app.model.content.SectionBodyCaptionViewState mViewState;
    private long mDirtyFlags = -1L;

    public SectionBodySmallCaptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root frame and index 1 the caption text, with no views looked
        // up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SectionBodySmallCaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is registered, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewState == variableId) {
            setViewState((app.model.content.SectionBodyCaptionViewState) variable);
        }
        else {
            // Any other id yields false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewState(@Nullable app.model.content.SectionBodyCaptionViewState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.content.SectionBodyCaptionViewState viewState = mViewState;
        // Mask 0x3 covers both bits, so after invalidateAll the flags 0x2 give 0x2 & 0x3 = 0x2 and
        // the text binds even if no state was ever set. A null state sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewState != null ? viewState.getCaption() : null);
        }
    }
}
