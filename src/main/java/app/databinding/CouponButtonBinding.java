/*
 * Declares four bindable inputs of the coupon button and leaves their setters abstract, so each
 * subclass decides how a change marks its views dirty.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.kinarinoapp.viewstate.coupon.MiratiaCouponButtonType;

/**
 * Base of CouponButtonBinding2: the views and variables it binds.
 */
public abstract class CouponButtonBinding extends ViewDataBinding {
    /**
     * Boxed types let each input stay null until it is set.
     */
    @Bindable
    protected Float discountRate;

    @Bindable
    protected CouponConstraintInfo constraintInfo;

    @Bindable
    protected Integer maxCount;

    @Bindable
    protected MiratiaCouponButtonType buttonType;

    protected CouponButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDiscountRate(Float discountRate);

    public abstract void setConstraintInfo(CouponConstraintInfo constraintInfo);

    public abstract void setMaxCount(Integer maxCount);

    public abstract void setButtonType(MiratiaCouponButtonType buttonType);

    // The layout's height and textSize variables, as the coupon detail sets them.
    public void setButtonHeight(Float buttonHeight) { setDiscountRate(buttonHeight); }

    /**
     * The value goes through setMaxCount, so it is stored in maxCount and follows that setter's
     * dirty handling.
     */
    public void setTextSize(Integer textSize) { setMaxCount(textSize); }
}
