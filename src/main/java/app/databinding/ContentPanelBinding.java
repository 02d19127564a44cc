/*
 * Gives typed access to the views of the content_panel layout, rooted at a ConstraintLayout. The
 * inflate overloads build the view tree and hand it to bind. bind finds each of the eight children
 * by id in order and fails with a NullPointerException naming the first one missing. The
 * one-argument inflate creates a detached tree, while the three-argument form can add the tree to
 * a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ContentPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView closeImage;

  private ContentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout cardLayout,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull LinearLayout footerLayout, @NonNull TextView priceText,
      @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.cardLayout = cardLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root receives no layout parameters from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: the tree is inflated unattached, with the
    // parent used only for layout parameters, so inflate returns the layout's own root and bind
    // searches that root rather than the parent.
    View root = inflater.inflate(R.layout.content_panel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the missing view's id in id for the
    // message built after the block.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_layout_2;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top-level view must be a
      // ConstraintLayout.
      return new ContentPanelBinding((ConstraintLayout) rootView, titleText, infoLayout, cardLayout,
          iconImage, subtitleText, footerLayout, priceText, closeImage);
    }
    // Reachable only by break; for example, if close_image is absent, every earlier lookup
    // succeeds and the exception names close_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
