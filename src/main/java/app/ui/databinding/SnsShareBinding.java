/*
 * Binds the share layout, whose root is a RelativeLayout holding a text view and an image view. It
 * sets the text view's size once, on full invalidation. The share listener is only stored. It is
 * not observed, and setting it triggers no rebind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation6.BR;
import app.navigation6.ViewIds;
import jp.miratia.component.core.snsshareview.SNSShareView;
import app.binding.visibility.TextViewExt;

@SuppressWarnings("unused")
public class SnsShareBinding extends SnsShareBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with ID shareText is put at index 2, which the constructor casts to ImageView.
        sViewsWithIds.put(ViewIds.shareText, 2);
    }


    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SnsShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are: 0 the root layout, 1 the tagged text view, and 2 the view found by
        // ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SnsShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: this layout observes no fields, so `onFieldChange` always returns
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Bit 2 is the only flag in use here, and only `invalidateAll` sets it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The listener variable ID is mapped to `setShareInfo`, so it is routed differently from
        // the other bindings in this package.
        if (BR.listener == variableId) {
            setShareInfo((SNSShareView.OnStateSelectedListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only on a full invalidation. Calling `setShareInfo` sets no flag, so it never
        // reaches this branch.
        if ((dirtyFlags & 2) != 0) {
            TextViewExt.setScaledTextSizeMax(this.textView, 11.0f, 14.0f);
        }
    }

    /**
     * Stores the listener in the bindable field without marking it dirty, notifying, or requesting
     * a rebind.
     */
    public void setShareInfo(@Nullable SNSShareView.OnStateSelectedListener shareInfo) {
        this.shareInfo = shareInfo;
    }
}
