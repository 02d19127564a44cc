/*
 * View binding for a layout whose root is a RelativeLayout with no referenced children; bind wraps
 * an existing view and getRoot returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private RelativeRootBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeRootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RelativeLayout fails here with a ClassCastException.
    return new RelativeRootBinding((RelativeLayout) rootView);
  }
}
