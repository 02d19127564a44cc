/*
 * Holds typed references to the scroll_content layout: a FrameLayout root, a nested
 * ButtonBarBinding for the title area, a label and a NestedScrollView. inflate builds the tree and
 * passes it to bind. bind finds each child by id in order and throws, naming the first id not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import jp.miratia.kinarinoapp.R;

public final class ScrollContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonBarBinding titleBinding;

  @NonNull
  public final TextView label;

  @NonNull
  public final NestedScrollView scrollView;

  private ScrollContentBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonBarBinding titleBinding, @NonNull TextView label,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.label = label;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view for the error message
    int id;
    missingId: {
      id = R.id.title_binding;
      View titleBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding as soon as it is found, before the
      // label is looked up.
      ButtonBarBinding binding_titleBinding = ButtonBarBinding.bind(titleBinding);

      id = R.id.label;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ScrollContentBinding((FrameLayout) rootView, binding_titleBinding, label,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
