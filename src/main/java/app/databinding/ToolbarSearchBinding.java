/*
 * Finds and holds the views of a toolbar layout with a search box: a root LinearLayout, an
 * intercepting frame layout, a search box and a toolbar. Both inflate methods inflate the layout
 * and hand the root to bind. bind looks up each child by id and throws at the first one that is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import jp.miratia.component.core.util.InterceptTouchEventFrameLayout;
import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InterceptTouchEventFrameLayout layout;

  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarSearchBinding(@NonNull LinearLayout rootView, @NonNull InterceptTouchEventFrameLayout layout,
      @NonNull SearchBoxView searchBox, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.searchBox = searchBox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts to
    // LinearLayout. Attaching to the parent is then done by hand.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, and lookups stop at the first miss. A break out of
    // this labeled block therefore reports exactly the view that was not found.
    missingId: {
      id = R.id.layout;
      InterceptTouchEventFrameLayout layout = (InterceptTouchEventFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.search_box;
      SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarSearchBinding((LinearLayout) rootView, layout, searchBox, toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
