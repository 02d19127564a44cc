/*
 * Abstract binding base tied to the promotion_modal_dialog_cancel_button layout. It declares
 * abstract setters for a promotion view and a title, with nullable getters for both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public abstract class PromotionModalBinding4 extends ViewDataBinding {
    protected PromotionModalView mPromotion;
    protected String mTitle;

    protected PromotionModalBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPromotion(PromotionModalView promotion);

    public abstract void setTitle(String title);

    /**
     * Binds an existing view rather than inflating one, using the default binding component.
     */
    public static PromotionModalBinding4 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PromotionModalBinding4 bind(View view, Object bindingComponent) {
        // Binds the view against that layout. The cast throws ClassCastException if the resulting
        // binding is not a PromotionModalBinding4.
        return (PromotionModalBinding4) ViewDataBinding.bind(bindingComponent, view, R.layout.promotion_modal_dialog_cancel_button);
    }

    @Nullable
    public PromotionModalView getPromotion() {
        // Returns whatever a subclass setter stored, or null before one was set.
        return mPromotion;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
