/*
 * Abstract data binding base holding a text string, a CouponView and a track action as protected
 * variables for subclasses; its constructor only passes its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public abstract class CouponBaseBinding2 extends ViewDataBinding {
    protected String text;
    protected CouponView coupon;
    protected CatalystTrackActionDTO trackAction;

    protected CouponBaseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
