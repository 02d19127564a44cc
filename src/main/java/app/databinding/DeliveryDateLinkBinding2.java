/*
 * Binds a framed text row to a delivery date link object and routes taps on the text to a link
 * handler. Setters store the delegate or dto, set a dirty bit under the object's lock and schedule
 * a rebind. executeBindings later takes and clears the bits in one step and refreshes only the
 * views those bits touch. The title text comes from the dto during binding, while the delegate and
 * the dto's link are read only when the text is tapped.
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
 * Binding of cart_order_delivery_date_link: a cart order delivery date link. Dirty bits: 0x1
 * delegate, 0x2 dto, 0x4 a full rebind.
 */
public class DeliveryDateLinkBinding2 extends ViewDataBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private link.LinkDetail mDelegate;
    @Nullable
    private jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.DeliveryDateLinkDTO mDto;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public DeliveryDateLinkBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 tagged views, which the private constructor reads by index:
        // the root frame at 0 and the text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DeliveryDateLinkBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which ignores it because this row has only one
        // clickable view.
        mCallback1 = new app.callback.ClickHandler(this, 1);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than delegate or dto, so a caller can tell the layout has
        // no such variable.
        boolean variableSet = true;
        if (BR.delegate == variableId) {
            setDelegate((link.LinkDetail) variable);
        }
        else if (BR.dto == variableId) {
            setDto((jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.DeliveryDateLinkDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable link.LinkDetail delegate) {
        this.mDelegate = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setDto(@Nullable jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.DeliveryDateLinkDTO dto) {
        this.mDto = dto;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    // Opens the link of the delivery date row
    @Override
    public final void onClick(int sourceId, View view) {
        // Both are read at tap time, so a tap before either has been set does nothing.
        link.LinkDetail delegate = mDelegate;
        jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.DeliveryDateLinkDTO dto = mDto;
        if (delegate != null && dto != null) {
            delegate.onLinkClick(dto.getLink().getUrl(), dto.getLink().getCatalyst());
        }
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
        jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.DeliveryDateLinkDTO dto = mDto;
        // 0x6 covers a dto change (0x2) or a full rebind (0x4). A delegate-only change (0x1)
        // leaves the text untouched, since the delegate is not shown. A null dto clears the text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dto != null ? dto.getTitle() : null);
        }
        // The listener is set only on a full rebind because it never changes after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
}
