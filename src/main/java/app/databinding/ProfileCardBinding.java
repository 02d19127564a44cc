/*
 * Holds typed references to the views of a profile card laid out in a ConstraintLayout, including
 * a nested IconLabelBinding for an included sub-layout. bind looks up each required child by id in
 * a fixed order and stops at the first one that is absent. It turns that id into the resource name
 * carried by the thrown NullPointerException. The holder is built once and its fields never
 * change.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.util.CircularTextView;

public final class ProfileCardBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final FrameLayout frameLayout;

  /**
   * Binding for the included layout, produced by IconLabelBinding.bind on the included view rather
   * than a direct view reference.
   */
  public final IconLabelBinding includedLayout;

  public final ShapeableImageView shapeableImage;

  public final TextView primaryText;

  /**
   * Filled from the view with id badge_view, while badge below comes from the id badge.
   */
  public final ImageView icon;

  public final CircularTextView badge;

  public final TextView secondaryText;

  public final LinearLayout infoRow;

  /**
   * Filled from the view with id date_view.
   */
  public final TextView extraLabel;

  public final TextView footer;

  private ProfileCardBinding(ConstraintLayout root, FrameLayout frameLayout,
      IconLabelBinding includedLayout, ShapeableImageView shapeableImage, TextView primaryText,
      ImageView icon, CircularTextView badge, TextView secondaryText, LinearLayout infoRow,
      TextView extraLabel, TextView footer) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.includedLayout = includedLayout;
    this.shapeableImage = shapeableImage;
    this.primaryText = primaryText;
    this.icon = icon;
    this.badge = badge;
    this.secondaryText = secondaryText;
    this.infoRow = infoRow;
    this.extraLabel = extraLabel;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ProfileCardBinding bind(View view) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    // Example: if icon_view is missing, id is R.id.icon_view and the exception names that
    // resource.
    missingId: {
      id = R.id.frame_layout_4;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.included_view;
      View includedView = ViewBindings.findChildViewById(view, id);
      if (includedView == null) {
        break missingId;
      }
      // The included view is checked for null first; IconLabelBinding.bind then binds its own
      // children, and anything it throws propagates out of this method unchanged.
      IconLabelBinding includedLayout = IconLabelBinding.bind(includedView);

      id = R.id.icon_view;
      ShapeableImageView shapeableImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.m_title_3;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(view, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.badge_view;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      CircularTextView badge = (CircularTextView) ViewBindings.findChildViewById(view, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.m_content;
      LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView extraLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.m_footer_2;
      TextView footer = (TextView) ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }

      // view must itself be the ConstraintLayout root, or this cast throws ClassCastException.
      return new ProfileCardBinding((ConstraintLayout) view, frameLayout, includedLayout,
          shapeableImage, primaryText, icon, badge, secondaryText, infoRow, extraLabel, footer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
