/*
 * Gives typed access to the toolbar5 layout: a RelativeLayout root holding an AppBarLayout, a
 * content FrameLayout and a Toolbar. Both inflate overloads build the tree and pass it to bind.
 * bind finds the three children by id in order and throws a NullPointerException naming the first
 * one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import jp.miratia.kinarinoapp.R;

public final class ToolbarBinding5 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding5(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding5 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root rather than the
    // parent; attachment happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding5 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view; for example,
    // toolbar_4 when only the Toolbar is absent.
    missingId: {
      id = R.id.m_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar_4;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view given to bind must be a RelativeLayout or
      // this cast throws.
      return new ToolbarBinding5((RelativeLayout) rootView, appBar, contentFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
