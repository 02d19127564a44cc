/*
 * Binds one reading-search row: a Float scale sets the title view's width in dp, and a tap on the
 * row calls onRetry on a listener. setScale stores into the inherited ratio field with bit 0x1,
 * setListener stores into the inherited viewState field with bit 0x2, and invalidateAll sets 0x4.
 * executeBindings installs the click listener only on a full invalidation and reapplies the width
 * when the scale bit or the full bit is set. The listener is read only when the row is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchView;

public class ReadingSearchItemBinding extends ReadingSearchBinding implements ClickHandler.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rowLayout;
    @NonNull
    private final TextView titleView;
        @Nullable
        private final android.view.View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public ReadingSearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the row layout at 0 and the title view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ReadingSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rowLayout = (android.widget.LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 166 is the scale and 51 the listener; any other id returns false.
        if (166 == variableId) {
            setScale((java.lang.Float) variable);
        }
        else if (51 == variableId) {
            setListener((ReadingSearchView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The scale is kept in the inherited ratio field.
        java.lang.Float scale = this.ratio;
        float scaleFloat = 0f;

        // For example, setScale(120f) sets 0x1, which passes 0x5, so the title width is set from
        // 120; setListener alone sets 0x2, which passes neither mask.
        if ((dirtyFlags & 0x5L) != 0) {

            // safeUnbox turns a null scale into 0f, so an unset scale passes a width of 0 to
            // setWidthDp.
            scaleFloat = androidx.databinding.ViewDataBinding.safeUnbox(scale);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rowLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionKt.setWidthDp(this.titleView, scaleFloat);
        }
    }

    /**
     * Copies the listener into a local once and calls onRetry on it; with no listener the tap is
     * ignored, and the source id is not checked.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewState != null
        boolean viewStateJavaLangObjectNull = false;
        ReadingSearchView viewState = this.viewState;

        viewStateJavaLangObjectNull = (viewState) != (null);
        if (viewStateJavaLangObjectNull) {
            viewState.onRetry();
        }
    }

    public void setListener(@Nullable ReadingSearchView Listener) {
        // The listener is kept in the inherited viewState field, which is the field onClick reads.
        this.viewState = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setScale(@Nullable java.lang.Float Scale) {
        this.ratio = Scale;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

}
