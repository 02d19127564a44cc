/*
 * Wraps an inflated card layout and exposes its text and icon views, plus two nested layouts as
 * bindings of their own. The static bind method looks up each required child in a fixed order and
 * turns the two included subviews into CartItemBinding3 and ReadingListItemViewBinding. It builds
 * the binding only when every child is found; otherwise it throws an exception naming the first
 * absent ID.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  private final CardView rootView;

  public final CartItemBinding3 includedBottom;

  public final ReadingListItemViewBinding includedMenu;

  public final TextView info;

  public final ImageView infoAction;

  public final ImageView infoLocked;

  public final ImageView menuAction;

  public final TextView nameAction;

  public final TextView subtitle;

  private ItemCardBinding(CardView rootView, CartItemBinding3 includedBottom,
      ReadingListItemViewBinding includedMenu, TextView info,
      ImageView infoAction, ImageView infoLocked,
      ImageView menuAction, TextView nameAction, TextView subtitle) {
    this.rootView = rootView;
    this.includedBottom = includedBottom;
    this.includedMenu = includedMenu;
    this.info = info;
    this.infoAction = infoAction;
    this.infoLocked = infoLocked;
    this.menuAction = menuAction;
    this.nameAction = nameAction;
    this.subtitle = subtitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemCardBinding bind(View rootView) {
    // id always holds the ID being looked up, so after a break out of the labelled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_action;
      ImageView infoAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoAction == null) {
        break missingId;
      }

      id = R.id.info_locked;
      ImageView infoLocked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoLocked == null) {
        break missingId;
      }

      id = R.id.menu_action;
      ImageView menuAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuAction == null) {
        break missingId;
      }

      id = R.id.included_bottom;
      // Included views are fetched as a plain View and then passed to the nested binding's bind,
      // so a missing include is reported here by its own ID.
      View includedBottom = ViewBindings.findChildViewById(rootView, id);
      if (includedBottom == null) {
        break missingId;
      }
      CartItemBinding3 binding_includedBottom = CartItemBinding3.bind(includedBottom);

      id = R.id.included_menu;
      View includedMenu = ViewBindings.findChildViewById(rootView, id);
      if (includedMenu == null) {
        break missingId;
      }
      ReadingListItemViewBinding binding_includedMenu = ReadingListItemViewBinding.bind(includedMenu);

      id = R.id.name_action;
      TextView nameAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameAction == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException at this cast.
      return new ItemCardBinding((CardView) rootView, binding_includedBottom, binding_includedMenu,
          info, infoAction, infoLocked, menuAction, nameAction, subtitle);
    }
    // Lookups stop at the first absence: if both info and subtitle were missing, the message would
    // name only info, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
