/*
 * Abstract data-binding base for a coupon modal that keeps the non-null RecyclerView given to its
 * constructor; subclasses must implement setCoupon, since nothing here assigns the protected
 * coupon field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.dto.promotionmodal.PromotionModalDTO;

public abstract class CouponModalBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected CouponModalBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setCoupon(PromotionModalDTO.Content.CouponPromotionModalDTO value);

    protected PromotionModalDTO.Content.CouponPromotionModalDTO coupon;

}
