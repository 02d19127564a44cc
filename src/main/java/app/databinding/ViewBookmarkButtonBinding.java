/*
 * Gives typed access to the bookmark button layout, whose root LinearLayout is itself the button,
 * with an icon and a count text inside it. inflate creates the root without attaching it, adds it
 * to the parent only when asked, and passes it to bind. bind takes the root as the button, looks
 * up the icon and then the count text, and throws naming the first id it cannot find.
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
 * Bookmark button: the clickable row, its icon and the bookmark count.
 */
public final class ViewBookmarkButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookmarkButton;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final TextView bookmarksCountText;

  private ViewBookmarkButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookmarkButton, @NonNull ImageView bookmarkIcon,
      @NonNull TextView bookmarksCountText) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarksCountText = bookmarksCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookmarkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root rather than the parent; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bookmark_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookmarkButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id still naming
    // that view; reaching the return skips the throw.
    missingId: {
      // The root itself is the button, so it is not looked up by id; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout bookmarkButton = (LinearLayout) rootView;

      // Each lookup first sets id, so if the icon is missing the message names bookmark_icon and
      // the count text is never searched.
      id = R.id.bookmark_icon;
      ImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.bookmarks_count_text;
      TextView bookmarksCountText = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksCountText == null) {
        break missingId;
      }

      return new ViewBookmarkButtonBinding((LinearLayout) rootView, bookmarkButton, bookmarkIcon,
          bookmarksCountText);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
