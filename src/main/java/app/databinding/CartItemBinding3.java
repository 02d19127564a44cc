/*
 * Holds typed references to the nine child views of a cart row whose root is a RelativeLayout. The
 * static bind method looks each child up by resource ID in a fixed order and stops at the first
 * one it cannot find. When all are found, it hands them to the private constructor, so an instance
 * exists only when every view was located. getRoot returns the same view that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class CartItemBinding3 implements ViewBinding {
  private final RelativeLayout root;

  public final TextView nameView;

  public final TextView priceView;

  public final TextView quantityView;

  public final TextView subtotalView;

  public final TextView titleView;

  public final TextView codeView;

  public final TextView statusView;

  public final TextView dateView;

  public final ImageView iconView;

  private CartItemBinding3(final RelativeLayout root, final TextView nameView,
      final TextView priceView, final TextView quantityView,
      final TextView subtotalView, final TextView titleView,
      final TextView codeView, final TextView statusView,
      final TextView dateView, final ImageView iconView) {
    this.root = root;
    this.nameView = nameView;
    this.priceView = priceView;
    this.quantityView = quantityView;
    this.subtotalView = subtotalView;
    this.titleView = titleView;
    this.codeView = codeView;
    this.statusView = statusView;
    this.dateView = dateView;
    this.iconView = iconView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Builds the binding from an already inflated row. It throws a NullPointerException naming the
   * first absent ID rather than returning a partly filled binding.
   */
  public static CartItemBinding3 bind(View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup: each break leaves id holding
    // the ID just searched, which the code after the block turns into the error. Example: if
    // cart_item_price is absent, the name lookup succeeds, id becomes cart_item_price, that lookup
    // returns null and the break jumps straight to the exception.
    missingId: {
      id = R.id.cart_item_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.cart_item_price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.cart_item_quantity;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.cart_item_subtotal;
      TextView subtotalView = ViewBindings.findChildViewById(rootView, id);
      if (subtotalView == null) {
        break missingId;
      }

      id = R.id.cart_shop_name;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cart_shop_code;
      TextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.cart_shop_status;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.cart_shop_store_date;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.cart_shop_expand_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast requires rootView itself to
      // be a RelativeLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new CartItemBinding3((RelativeLayout) rootView, nameView, priceView, quantityView,
          subtotalView, titleView, codeView, statusView, dateView, iconView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
