/*
 * Abstract data binding base for a coupon promotion modal that exposes a nested CouponModalBinding
 * and a coupon variable, with setCoupon left to subclasses. The inflate methods create the modal
 * layout without a parent and return it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.promotionmodal.PromotionModalDTO;
import jp.miratia.kinarinoapp.R;

public abstract class CouponPromotionModalBindingBase extends ViewDataBinding {
    public final CouponModalBinding content;

    // variables
    protected PromotionModalDTO.Content.CouponPromotionModalDTO coupon;

    protected CouponPromotionModalBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CouponModalBinding content
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    public abstract void setCoupon(PromotionModalDTO.Content.CouponPromotionModalDTO coupon);

    public static CouponPromotionModalBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static CouponPromotionModalBindingBase inflate(LayoutInflater inflater, Object bindingComponent) {
        // The cast holds only if the binding made for this layout extends this class; with a null
        // parent the root is attached nowhere.
        return (CouponPromotionModalBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.coupon_promotion_modal_dialog_multi_contents, null, false, bindingComponent);
    }

    @Nullable
    public PromotionModalDTO.Content.CouponPromotionModalDTO getCoupon() {
        return coupon;
    }
}
