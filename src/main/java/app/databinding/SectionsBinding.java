/*
 * Wraps a LinearLayout root with two LinearLayout children located by id. inflate builds the view
 * from the sections layout, optionally adds it to a parent, and then runs bind. bind either
 * returns the wrapper or throws with the name of the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;
public final class SectionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  private SectionsBinding(LinearLayout rootView, LinearLayout firstLayout,
      LinearLayout secondLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SectionsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  public static SectionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view itself, which bind needs;
    // attaching through inflate would return the parent instead. Passing attachToParent true with
    // a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SectionsBinding bind(View rootView) {
    int id;
    // On a null lookup the break leaves id set to the missing view's id for the error message
    // below.
    missingId: {
      id = R.id.layout;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.view_7f0a03de;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new SectionsBinding((LinearLayout) rootView, firstLayout, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
