/*
 * View binding for R.layout.toolbar_buttons. Its RelativeLayout root holds a toolbar, title,
 * subtitle and caption text views, and three AppCompatButtons. inflate creates the root without
 * attaching it, adds it to parent when asked, and passes it to bind. bind looks up the seven
 * children by id in a fixed order and throws NullPointerException naming the first id it cannot
 * find, so it never returns a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ToolbarButtonsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView caption;

  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public final TextView subtitle;

  public final TextView title;

  public final AppCompatButton thirdButton;

  public final Toolbar toolbar;

  private ToolbarButtonsBinding(RelativeLayout rootView, TextView caption,
      TextView subtitle, AppCompatButton firstButton, AppCompatButton secondButton,
      AppCompatButton thirdButton, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.caption = caption;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.subtitle = subtitle;
    this.title = title;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ToolbarButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so a null parent with attachToParent true
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.toolbar_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarButtonsBinding bind(View rootView) {
    int id;
    // Lookup order is caption_2, subtitle_2, first, second and third button, title_2, then
    // toolbar_5. If both caption_2 and title_2 are missing, the message names caption_2.
    missingId: {
      id = R.id.caption_2;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.first_button;
      AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_5;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws. Arguments follow the constructor's
      // order (caption, subtitle, buttons, title, toolbar), not the order of the fields.
      return new ToolbarButtonsBinding((RelativeLayout) rootView, caption, subtitle,
          firstButton, secondButton, thirdButton, title, toolbar);
    }
    // id still holds the value assigned just before the failing check, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
