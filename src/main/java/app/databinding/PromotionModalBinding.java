/*
 * Abstract data-binding base for a promotion modal that holds a coupon content object and the
 * modal view. Subclasses implement the setters, and the getters return whatever the fields
 * currently hold.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.promotionmodal.PromotionModalDTO;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public abstract class PromotionModalBinding extends ViewDataBinding {
    protected PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO couponContent;
    protected PromotionModalView promotionModal;

    protected PromotionModalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPromotionModal(PromotionModalView promotionModalView);

    public abstract void setCouponContent(PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO miratiaCouponPromotionModalDTO);

    /**
     * Returns the protected field directly, so the result is null until something assigns the
     * field.
     */
    @Nullable
    public PromotionModalView getPromotionModal() {
        return promotionModal;
    }

    @Nullable
    public PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO getCouponContent() {
        return couponContent;
    }
}
