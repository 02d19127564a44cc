/*
 * Binds a LinearLayout whose children are an icon ImageView and a label TextView. The static bind
 * method finds the icon and then the label by ID and returns a binding holding both with the root.
 * If either is missing, it throws a NullPointerException naming the first absent ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class IconLabelBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView icon;

  public final TextView label;

  private IconLabelBinding(final LinearLayout root, final ImageView icon,
      final TextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static IconLabelBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the ID just searched, so the error below
    // reports exactly that view; a missing icon is reported even if the label is also missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new IconLabelBinding((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
