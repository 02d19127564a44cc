/*
 * Gives typed access to the round bookmark button layout: a LinearLayout root holding an icon and
 * a count text. inflate builds the root detached from the parent, attaches it by hand when asked,
 * and passes it to bind. bind finds the icon and then the count text by id, builds the holder when
 * both exist, and otherwise throws naming the first id that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

/**
 * Round bookmark button: the clickable icon with the bookmark count below it.
 */
public final class ViewCircleBookmarkButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleBookmarkIcon;

  @NonNull
  public final TextView circleBookmarksCountText;

  private ViewCircleBookmarkButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circleBookmarkIcon, @NonNull TextView circleBookmarksCountText) {
    this.rootView = rootView;
    this.circleBookmarkIcon = circleBookmarkIcon;
    this.circleBookmarksCountText = circleBookmarksCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleBookmarkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the root of the new layout is returned, not the parent, so bind receives the
    // right view; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_circle_bookmark_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleBookmarkButtonBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id at the view that was not found, which the throw
    // below reports.
    missingId: {
      id = R.id.circle_bookmark_icon;
      ImageView circleBookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleBookmarkIcon == null) {
        break missingId;
      }

      // Reached only when the icon was found; if the count text is missing, the message names
      // circle_bookmarks_count_text.
      id = R.id.circle_bookmarks_count_text;
      TextView circleBookmarksCountText = ViewBindings.findChildViewById(rootView, id);
      if (circleBookmarksCountText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewCircleBookmarkButtonBinding((LinearLayout) rootView, circleBookmarkIcon,
          circleBookmarksCountText);
    }
    // getResourceName turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
