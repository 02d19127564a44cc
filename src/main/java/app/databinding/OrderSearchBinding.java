/*
 * Abstract base binding that gives subclasses a CartView and an ItemsSearchButtonDTO as protected
 * variables; it holds no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.cart.CartDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;

public abstract class OrderSearchBinding extends ViewDataBinding {
    protected CartView cartActions;
    protected CartDTO.OrderSectionDTO.OrderDTO.ItemsSearchButtonDTO searchButton;
    protected OrderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
