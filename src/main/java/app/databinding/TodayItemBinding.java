/*
 * Typed handle on a today item row: bind looks up an image, a title, a price and a label view by
 * id under a LinearLayout root. It throws a NullPointerException naming the first missing view.
 * Two fields are named differently from their ids: imageView holds itemImageView and titleView
 * holds itemTitleView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class TodayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView labelView;

  private TodayItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextView priceView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.priceView = priceView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null ends the block with its id, so the message
    // names only that view even when several are missing.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.itemImageView);
      if (imageView == null) {
        id = R.id.itemImageView;
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.itemTitleView);
      if (titleView == null) {
        id = R.id.itemTitleView;
        break missingId;
      }

      TextView priceView = ViewBindings.findChildViewById(rootView, R.id.priceView);
      if (priceView == null) {
        id = R.id.priceView;
        break missingId;
      }

      TextView labelView = ViewBindings.findChildViewById(rootView, R.id.labelView);
      if (labelView == null) {
        id = R.id.labelView;
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout or the cast
      // fails.
      return new TodayItemBinding((LinearLayout) rootView, imageView, titleView, priceView,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
