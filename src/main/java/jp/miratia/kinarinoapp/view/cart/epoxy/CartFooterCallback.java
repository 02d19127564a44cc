/*
 * Epoxy bound listener that holds the controller, text, context, footer content and cart view
 * state given at construction. Each time a CartOrderFooterCarouselBindingModel is bound, it passes
 * those values, along with the model, holder and position, to
 * CartEpoxyController.onFooterCarouselBound.
 */
package jp.miratia.kinarinoapp.view.cart.epoxy;

import android.content.Context;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import cart.viewstate.CartViewState;

import jp.miratia.dto.cart.CartDTO;
import jp.miratia.kinarinoapp.CartOrderFooterCarouselBindingModel;

public final class CartFooterCallback implements OnModelBoundListener<CartOrderFooterCarouselBindingModel, DataBindingEpoxyModel.DataBindingHolder> {
  public final CartEpoxyController controller;

  public final String text;

  public final Context context;

  public final CartDTO.OrderSectionDTO.FooterContent footerContent;

  public final CartViewState viewState;

  public CartFooterCallback(CartEpoxyController cartEpoxyController, String text, Context context, CartDTO.OrderSectionDTO.FooterContent footerContent, CartViewState cartViewState) {
    this.controller = cartEpoxyController;
    this.text = text;
    this.context = context;
    this.footerContent = footerContent;
    this.viewState = cartViewState;
  }

  @Override
  public final void onModelBound(CartOrderFooterCarouselBindingModel model, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Uses the values captured at construction, and the fields are final. A changed view state or
    // footer content therefore needs a new callback instance.
    CartEpoxyController.onFooterCarouselBound(this.controller, this.text, this.context, this.footerContent, this.viewState, model, object, position);
  }
}
