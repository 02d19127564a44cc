/*
 * Gives typed access to a floating action button and its text label in the floating_button layout.
 * Callers either inflate the layout through inflate, which may also attach it to a parent, or hand
 * an existing root to bind. Both paths end in bind, which looks up each required child and throws
 * as soon as one is absent.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloatingButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FloatingActionButton fab;

  public final TextView label;

  private FloatingButtonBinding(LinearLayout rootView, TextView label,
      FloatingActionButton fab) {
    this.rootView = rootView;
    this.label = label;
    this.fab = fab;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FloatingButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind receives the LinearLayout; attaching is done by addView below, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FloatingButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FloatingButtonBinding((LinearLayout) rootView, label, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
