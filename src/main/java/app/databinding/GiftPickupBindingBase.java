/*
 * Abstract binding base that holds two variables for subclasses, a pickup gift listener and a
 * pickup gift type, and forwards its constructor arguments unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.gift.MallItemsGiftDTO;
import jp.miratia.kinarinoapp.view.gift.pickup.PickupGiftListener;

public abstract class GiftPickupBindingBase extends ViewDataBinding {

    // variables
     protected PickupGiftListener listener;
     protected MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes giftType;

    protected GiftPickupBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
