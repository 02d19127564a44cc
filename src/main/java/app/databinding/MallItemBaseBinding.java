/*
 * Abstract base holding a MallItemDTO item, a CartView, an Integer quantity and a Boolean selected
 * flag as protected fields for subclasses; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;

public abstract class MallItemBaseBinding extends ViewDataBinding {
    protected MallItemDTO mItem;
    protected CartView mCartViewModel;
    protected Integer mQuantity;
    protected Boolean mSelected;
    protected MallItemBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
