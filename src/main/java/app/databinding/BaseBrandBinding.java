/*
 * Abstract data-binding base holding a brand entry and a pickup-items listener as protected state
 * for subclasses; its constructor only forwards its three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import jp.miratia.dto.mall.MallTopDTO;
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener;

public abstract class BaseBrandBinding extends androidx.databinding.ViewDataBinding {

    protected MallTopDTO.SortableContent.Brands.Brand brand;

    protected PickupItemsListener pickupListener;

    protected BaseBrandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
