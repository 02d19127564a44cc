/*
 * Holds typed references to the button, title and image of a footer button layout whose root is a
 * FrameLayout. inflate() inflates the layout and can add it to the parent, then bind() looks up
 * each child by id and throws if any of them is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import jp.miratia.kinarinoapp.R;

public final class FooterButtonBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatButton button;

  public final TextView title;

  public final ImageView image;

  private FooterButtonBinding(FrameLayout rootView, AppCompatButton button,
      TextView title, ImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.image = image;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FooterButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind() always gets the layout's own root; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.footer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FooterButtonBinding bind(View rootView) {
    int id;
    // The labeled block exits at the first missing view, with id still holding that view's id for
    // the error message.
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FooterButtonBinding((FrameLayout) rootView, button, title, image);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
