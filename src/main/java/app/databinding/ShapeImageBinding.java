/*
 * Plain view binding for a frame with an icon, a shaped image and a title text. bind() looks up
 * each required child by id in order and wraps them with the root cast to FrameLayout. A missing
 * child stops the lookups at that point. bind() then throws NullPointerException naming the
 * resource of the id being searched at that point.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import jp.miratia.kinarinoapp.R;

public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  private ShapeImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ShapeableImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      // The view with this id must be a ShapeableImageView; a plain ImageView here throws
      // ClassCastException.
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The title field is looked up under R.id.label. The layout must give the title that id for
      // binding to succeed.
      id = R.id.label;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShapeImageBinding((FrameLayout) rootView, icon, image, title);
    }
    // Reached only by a break, and id then holds the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
