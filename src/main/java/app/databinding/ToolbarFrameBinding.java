/*
 * Wraps a RelativeLayout root holding a fragment-container FrameLayout and a Toolbar. inflate
 * creates the view from the toolbar_frame layout and can add it to a parent. bind then looks up
 * both children by id and either returns the wrapper or throws with the name of the id it could
 * not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ToolbarFrameBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout frame;

  public final Toolbar toolbar;

  private ToolbarFrameBinding(RelativeLayout rootView, FrameLayout frame, Toolbar toolbar) {
    this.rootView = rootView;
    this.frame = frame;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ToolbarFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps root as the inflated view for bind. Adding it to the
    // parent afterwards needs a non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarFrameBinding bind(View rootView) {
    int id;
    // A null lookup breaks out here with id still set, so the message below names the missing
    // view.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ToolbarFrameBinding((RelativeLayout) rootView, frame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
