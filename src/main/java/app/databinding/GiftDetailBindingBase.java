/*
 * Abstract base for a data binding that keeps a nullable gift and a category listener as protected
 * state for subclasses to bind, adding nothing beyond forwarding its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class GiftDetailBindingBase extends ViewDataBinding {

    // values
    @Nullable
    protected jp.miratia.dto.core.Gift1.Gift2 mGift;
    @Nullable
    protected jp.miratia.kinarinoapp.view.gift.category.GiftCategoryListener mCategoryListener;
    protected GiftDetailBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
