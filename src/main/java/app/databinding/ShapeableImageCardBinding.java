/*
 * Abstract data binding base for a coupon card layout. It exposes the root, a ConstraintLayout, a
 * title and a ShapeableImageView, and holds a @Bindable CouponCardViewState for subclasses to
 * bind. The static bind methods create the binding for an already inflated view of
 * R.layout.coupon_card_contents.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import coupon.CouponCardViewState;
import jp.miratia.kinarinoapp.R;

public abstract class ShapeableImageCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShapeableImageView iconView;
    /**
     * Set through the abstract setAction; subclasses decide how it reaches the views.
     */
    @Bindable
    protected CouponCardViewState mAction;

    protected ShapeableImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, ConstraintLayout constraintContainer, TextView titleText, ShapeableImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.constraintContainer = constraintContainer;
        this.titleText = titleText;
        this.iconView = iconView;
    }

    @NonNull
    public static ShapeableImageCardBinding bind(@NonNull View view) {
        // Binding proceeds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShapeableImageCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding produced for this layout is not a
        // ShapeableImageCardBinding.
        return (ShapeableImageCardBinding) ViewDataBinding.bind(component, view, R.layout.coupon_card_contents);
    }

    public abstract void setAction(@Nullable CouponCardViewState action);
}
