/*
 * Abstract data-binding base holding a nullable exercise promotion and a promotion modal view. It
 * declares the two setters subclasses implement to fill them; the constructor only forwards to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.promotionmodal.PromotionModalDTO;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public abstract class PromotionModalBindingBase extends ViewDataBinding {
    @Nullable
    protected PromotionModalDTO.Content.ExercisePromotionModalDTO exercisePromotion;
    @Nullable
    protected PromotionModalView promotionModalView;


    protected PromotionModalBindingBase(Object bindingComponent , View root , int localFieldCount ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The click-handler setter takes a PromotionModalView, the same type as the promotionModalView
     * field.
     */
    public abstract void setClickHandler(@Nullable PromotionModalView variablePromotionModalView);

    public abstract void setPromotion(@Nullable PromotionModalDTO.Content.ExercisePromotionModalDTO variableExercisePromotion);
}
