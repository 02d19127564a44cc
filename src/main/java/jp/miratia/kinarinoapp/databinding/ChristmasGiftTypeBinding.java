package jp.miratia.kinarinoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

/**
 * View binding for one Christmas gift type tile: its image, the background of half-width rows and
 * the name. bind fails with an exception if any of the three views is missing.
 */
public final class ChristmasGiftTypeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View backgroundColorView;

  public final ImageView image;

  public final TextView nameText;

  private ChristmasGiftTypeBinding(FrameLayout rootView, View backgroundColorView, ImageView image,
      TextView nameText) {
    this.rootView = rootView;
    this.backgroundColorView = backgroundColorView;
    this.image = image;
    this.nameText = nameText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ChristmasGiftTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.christmas_gift_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChristmasGiftTypeBinding bind(View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    missingId: {
      id = R.id.background_color_view;
      View backgroundColorView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorView == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      return new ChristmasGiftTypeBinding((FrameLayout) rootView, backgroundColorView, image, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
