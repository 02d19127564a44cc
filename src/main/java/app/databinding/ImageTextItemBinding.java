/*
 * Looks up the three child views of a LinearLayout item by id and wraps them, together with the
 * root, in an immutable holder; bind throws if any of them is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ImageTextItemBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView label;

  private ImageTextItemBinding(LinearLayout root, ImageView leftIcon, ImageView rightIcon,
      TextView label) {
    this.root = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageTextItemBinding bind(View view) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and the block breaks, id
    // still names the missing view. Example: if right_icon is absent, id equals R.id.right_icon
    // and the message carries its resource name.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires view itself to be the LinearLayout root of the item layout.
      return new ImageTextItemBinding((LinearLayout) view, leftIcon, rightIcon, label);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
