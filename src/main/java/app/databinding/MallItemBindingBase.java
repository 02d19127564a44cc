/*
 * Abstract data-binding base holding a nullable cart view, mall item and text for subclasses to
 * bind, with a constructor that only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;

public abstract class MallItemBindingBase extends ViewDataBinding {
    @Nullable
    protected CartView cartView;
    @Nullable
    protected MallItemDTO item;
    @Nullable
    protected String text;


    protected MallItemBindingBase(Object bindingComponent , View root , int localFieldCount ) {
        super(bindingComponent, root, localFieldCount);

    }
}
