/*
 * Epoxy bound listener for order buttons. It holds a context, the order, the cart listener and two
 * Kotlin no-argument functions for the main and secondary actions. On bind it passes these,
 * together with the model, holder and position, to CartEpoxyController.onOrderButtonBound.
 */
package jp.miratia.kinarinoapp.view.cart.epoxy;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import jp.miratia.dto.cart.CartDTO;
import jp.miratia.kinarinoapp.CartOrderButtonBindingModel;
import jp.miratia.kinarinoapp.view.cart.CartView;

public final class CartOrderCallback implements OnModelBoundListener {
  public final CartView cartListener;

  public final Context context;

  public final CartDTO.OrderSectionDTO.OrderDTO order;

  public final Function0 onActionListener;

  public final Function0 onSecondaryListener;

  public CartOrderCallback(Context context, CartDTO.OrderSectionDTO.OrderDTO order, CartView cartListener,
      Function0 onActionListener, Function0 onSecondaryListener) {
    this.context = context;
    this.order = order;
    this.cartListener = cartListener;
    this.onActionListener = onActionListener;
    this.onSecondaryListener = onSecondaryListener;
  }

  @Override
  public final void onModelBound(EpoxyModel model, Object object, int position) {
    // The listener is declared with raw types, so these casts are the only type check. Attaching
    // it to any model other than CartOrderButtonBindingModel throws ClassCastException at bind
    // time.
    CartEpoxyController.onOrderButtonBound(this.context, this.order, this.cartListener, this.onActionListener, this.onSecondaryListener, (CartOrderButtonBindingModel) model, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }
}
