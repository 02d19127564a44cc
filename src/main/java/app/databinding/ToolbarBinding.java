/*
 * Holds typed references to an app bar, a toolbar and a content frame under a RelativeLayout root.
 * It is built either from an existing view with bind or by inflating R.layout.toolbar. inflate
 * always inflates detached and then binds the new root, so lookup failures surface as the
 * NullPointerException from bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ToolbarBinding implements ViewBinding {
  private final RelativeLayout root;

  public final AppBarLayout appBar;

  public final FrameLayout content;

  public final Toolbar toolbar;

  private ToolbarBinding(RelativeLayout root, AppBarLayout appBar, FrameLayout content,
      Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ToolbarBinding bind(View view) {
    int id;
    // id tracks the view being looked up, so the exception after a break names the missing one.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarBinding((RelativeLayout) view, appBar, content, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that root is the inflated view itself; it is added to
    // parent by hand below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
