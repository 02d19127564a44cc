package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.navigation6.BR;
import jp.miratia.kinarinoapp.service.webapi.dto.PromotionModalDTO.Content.CouponPromotionModalDTO.CouponPromotionModalItem;
import jp.miratia.kinarinoapp.view.coupon.promotionmodal.CouponPromotionModalItemListener;

/**
 * One page of the coupon promotion modal: the coupon's image and title, and the confirm button
 * whose clicks go to the bound listener.
 */
public class CouponPromotionModalDialogItemBinding extends ViewDataBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.Button confirmButton;
    // variables
    @Nullable
    private CouponPromotionModalItem couponPromotionModalItem;
    @Nullable
    private CouponPromotionModalItemListener listener;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    public CouponPromotionModalDialogItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CouponPromotionModalDialogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[3];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCouponPromotionModalItem((CouponPromotionModalItem) variable);
        }
        else if (BR.listener == variableId) {
            setListener((CouponPromotionModalItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouponPromotionModalItem(@Nullable CouponPromotionModalItem CouponPromotionModalItem) {
        this.couponPromotionModalItem = CouponPromotionModalItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setListener(@Nullable CouponPromotionModalItemListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponPromotionModalItem item = this.couponPromotionModalItem;

        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            app.common2.ImageBindings.loadImage(this.imageView, item.getCoupon().getImageUrl());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, item.getCoupon().getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, item.getConfirmButton().getText());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        CouponPromotionModalItemListener listener = this.listener;
        // A click before the listener is set does nothing.
        if (listener != null) {
            listener.onConfirmClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponPromotionModalItem
        flag 1 (0x2L): listener
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
