/*
 * View binding for R.layout.store_item3 that holds its LinearLayout root, an icon, and price,
 * subtitle and title text views. inflate inflates without attaching, adds the root to parent
 * itself when asked, and then calls bind to resolve each child view by id. bind checks the ids in
 * a fixed order and fails on the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class StoreItemBinding3 implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView price;

  public final TextView subtitle;

  public final TextView title;

  private StoreItemBinding3(LinearLayout rootView, TextView price,
      TextView subtitle, ImageView icon, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StoreItemBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoreItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException. The
    // one-argument overload passes null and false, so it never reaches addView.
    View root = inflater.inflate(R.layout.store_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoreItemBinding3 bind(View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the first missing view.
    // The title comes from R.id.date_view and the icon from R.id.icon_view.
    missingId: {
      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new StoreItemBinding3((LinearLayout) rootView, price, subtitle, icon, title);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
