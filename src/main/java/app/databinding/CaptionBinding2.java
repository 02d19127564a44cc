/*
 * Binds a caption view state onto one title TextView inside a container. setViewState stores the
 * state, sets dirty bit 0x1 and requests a rebind, while invalidateAll replaces the flags with bit
 * 0x2, which stands for a full refresh. executeBindings takes and clears the flags under the
 * instance lock. It applies fixed bold, size and weight styling only on a full refresh, and writes
 * the caption text whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import app.model.content.SectionBodyCaptionViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.BR;

public class CaptionBinding2 extends BaseHolderBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final LinearLayout mContainer;
    private final TextView mTitle;
    private long mDirtyFlags = -1L;
    public CaptionBinding2(DataBindingComponent bindingComponent, View root) {
        // The array length 2 matches the two views read from it: index 0 is the container and
        // index 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }
    private CaptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag((Object) null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag((Object) null);
        setRootTag(root);
        // invalidateAll replaces the -1 start value with 0x2, so the first executeBindings applies
        // styling and text together.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1 bit. Every step gated on 0x1 is
            // also gated on 0x2, so nothing is skipped.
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
        if (BR.viewState == variableId) {
            setViewState((SectionBodyCaptionViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewStateCaption = null;
        // viewState is not declared here, so it is the field inherited from the superclass and
        // written by setViewState.
        SectionBodyCaptionViewState viewState = this.viewState;
        // Example: setViewState on a clean binding leaves the flags at 0x1. 0x1 & 0x3 is nonzero,
        // so the caption is read and written; 0x1 & 0x2 is zero, so the styling is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view state leaves the caption null, and that null is still written to the
                // title.
                if (viewState != null) {
                    viewStateCaption = viewState.getCaption();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setBoldStyle(this.mTitle, true);
            TextViewExtensions.setScaledTextSize(this.mTitle, 16.0f);
            TextViewExtensions.setHiraginoWeight(this.mTitle, HiraginoSansWeight.W6);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, viewStateCaption);
        }
    }
    public void setViewState(SectionBodyCaptionViewState ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }
}
