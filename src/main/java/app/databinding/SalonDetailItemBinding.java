/*
 * Holds direct references to the views of a ConstraintLayout item, including two included layouts
 * wrapped in their own bindings. bind looks up each required child by id in a fixed order. The
 * first one not found stops the search, and its resource name goes into a NullPointerException.
 * The private constructor is called only when all twelve are found, so every public field is
 * non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.R;
import jp.miratia.kinarinoapp.view.util.CircularTextView;

public final class SalonDetailItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private, and exposed only as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  /**
   * Binding of an included layout, built in bind from the included root view.
   */
  @NonNull
  public final IconLabelBinding includedTopBinding;

  @NonNull
  public final TextItemBinding includedBottomBinding;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CircularTextView badgeView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView priceText;

  private SalonDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull IconLabelBinding includedTopBinding,
      @NonNull TextItemBinding includedBottomBinding,
      @NonNull ShapeableImageView shapeImage, @NonNull TextView titleText,
      @NonNull LinearLayout listLayout, @NonNull ImageView iconImage,
      @NonNull CircularTextView badgeView, @NonNull TextView subtitleText,
      @NonNull LinearLayout contentLayout, @NonNull TextView footerText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.includedTopBinding = includedTopBinding;
    this.includedBottomBinding = includedBottomBinding;
    this.shapeImage = shapeImage;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.iconImage = iconImage;
    this.badgeView = badgeView;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalonDetailItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the exception can name the view that was
    // missing.
    int id;
    // Labeled block: break missingId jumps past the return to the exception code, because the
    // block's only normal exit is that return.
    missingId: {
      id = R.id.imageView1;
      // findChildViewById searches the children of rootView for the id and gives null when none
      // matches.
      ImageView imageView1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.includedTopBinding;
      View includedTopBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedTopBinding == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding before the next lookup, so its views are
      // resolved at this point.
      IconLabelBinding binding_includedTopBinding = IconLabelBinding.bind(includedTopBinding);

      id = R.id.includedBottomBinding;
      View includedBottomBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedBottomBinding == null) {
        break missingId;
      }
      TextItemBinding binding_includedBottomBinding = TextItemBinding.bind(includedBottomBinding);

      id = R.id.shape_image;
      // The cast assumes the view with this id is a ShapeableImageView. Any other type throws
      // ClassCastException.
      ShapeableImageView shapeImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badgeView;
      CircularTextView badgeView = (CircularTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new SalonDetailItemBinding((ConstraintLayout) rootView, imageView1,
          binding_includedTopBinding, binding_includedBottomBinding, shapeImage, titleText,
          listLayout, iconImage, badgeView, subtitleText, contentLayout, footerText, priceText);
    }
    // Reached only through a break, with id still set to the last id tried. For example, a missing
    // titleText puts its resource name here even though the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
