/*
 * Declares the bound variables of the single-contents coupon promotion dialog and inflates that
 * layout through the data binding library. Subclasses implement the three setters; the getters
 * return the protected fields, which stay null until set. inflate() uses the library's default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.dto.promotionmodal.PromotionModalDTO;
import jp.miratia.kinarinoapp.R;

public abstract class CouponPromotionBinding2 extends ViewDataBinding {

    protected CouponDTO coupon;
    protected PromotionModalDTO.Content.CouponPromotionModalDTO.ConfirmButton confirmButton;
    protected String message;
    protected CouponPromotionBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        // The local field count is passed up unchanged for the library's tracking of observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setCoupon(CouponDTO Coupon);
    public abstract void setConfirmButton(PromotionModalDTO.Content.CouponPromotionModalDTO.ConfirmButton ConfirmButton);
    public abstract void setMessage(String Message);

    public static CouponPromotionBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CouponPromotionBinding2 inflateInternal(LayoutInflater inflater, Object bindMemberClass) {
        // The parent is null and attachToParent is false, so the caller adds the root to a view
        // tree itself. The cast relies on this layout being bound by a subclass of this type.
        return (CouponPromotionBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.coupon_promotion_modal_dialog_single_contents, null, false, bindMemberClass);
    }

    @Nullable
    public CouponDTO getCoupon() {
        return coupon;
    }

    @Nullable
    public PromotionModalDTO.Content.CouponPromotionModalDTO.ConfirmButton getConfirmButton() {
        return confirmButton;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
