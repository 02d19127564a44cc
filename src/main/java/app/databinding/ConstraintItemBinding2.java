/*
 * Abstract data binding type for the item_image_part layout that exposes its ConstraintLayout and
 * holds an alpha value and an ItemImagePartViewState for a subclass to bind. Both static helpers
 * end in ViewDataBinding.bind, which returns the binding registered for that layout, and the two
 * setters are left abstract.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.cart.ItemImagePartViewState;
import jp.miratia.kinarinoapp.R;

public abstract class ConstraintItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * Both variables are protected and start null, so an implementing setter can store into them
     * and the binding code can read them.
     */
    @Nullable
    protected Float alphaValue;

    @Nullable
    protected ItemImagePartViewState viewState;

    protected ConstraintItemBinding2(@Nullable Object extraChoice
            , @NonNull View root, int localFieldCount
            , @NonNull ConstraintLayout constraintLayout
    ) {
        // extraChoice is handed to ViewDataBinding as its component argument, and localFieldCount
        // sets how many observable fields the binding tracks.
        super(extraChoice, root, localFieldCount);
        this.constraintLayout = constraintLayout;
    }

    /**
     * Binds an existing root rather than inflating one, passing the default component as the extra
     * object.
     */
    public static ConstraintItemBinding2 inflate(@NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the binding produced for R.layout.item_image_part to be a
     * ConstraintItemBinding2, else ClassCastException.
     */
    public static ConstraintItemBinding2 bind(@NonNull View root, @Nullable Object extraChoice) {
        return (ConstraintItemBinding2) ViewDataBinding.bind(
                extraChoice, root, R.layout.item_image_part);
    }

    public abstract void setAlphaValue(@Nullable Float alphaValue);

    public abstract void setViewState(@Nullable ItemImagePartViewState itemImagePartViewState);
}
