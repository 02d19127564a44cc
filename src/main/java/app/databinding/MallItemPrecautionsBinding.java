/*
 * Shows a precautions DTO as two texts, a title and a body, under a LinearLayout root.
 * setPrecautions stores the DTO, sets bit 0x1 and requests a rebind, while 0x2 stands for a full
 * rebind. executeBindings takes and clears the mask under the lock. When either bit is set, it
 * reads both strings from the DTO and writes them to the two text views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.dto.gift.MallItemsGiftDTO;
import jp.miratia.kinarinoapp.BR;

public class MallItemPrecautionsBinding extends GiftPrecautionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-update mask guarded by synchronized(this); it starts with all bits set and
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout container;
    private final TextView titleView;
    private final TextView textView;

    public MallItemPrecautionsBinding(DataBindingComponent bindingComponent, View root) {
        // Three tagged views: index 0 is the root, 1 the title and 2 the body text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MallItemPrecautionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 satisfies the single 0x3 check in executeBindings, so both texts are rewritten.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored DTO unchanged.
        if (BR.precautions == variableId) {
            setPrecautions((MallItemsGiftDTO.Precautions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MallItemsGiftDTO.Precautions view = this.mPrecautions;

        // split binding ===
        String title = null;
        String text = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null DTO both locals stay null, and null is written to both views rather than
            // the old texts being kept.
            title = view != null ? view.getTitle() : null;
            text = view != null ? view.getText() : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    public void setPrecautions(MallItemsGiftDTO.Precautions precautions) {
        this.mPrecautions = precautions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.precautions);
        super.requestRebind();
    }

}
