/*
 * Wraps a layout whose LinearLayout root holds an app bar, a toolbar and a RecyclerView, and gives
 * typed access to the three views. The inflate overloads build the view tree and hand it to bind.
 * bind looks up each child by id, then either returns the holder or throws naming the first id
 * that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class AppBarRecyclerBinding3 implements ViewBinding {
  public final AppBarLayout appBar;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;
  private final LinearLayout rootView;

  private AppBarRecyclerBinding3(LinearLayout rootView, AppBarLayout appBar,
            RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static AppBarRecyclerBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  public static AppBarRecyclerBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterward, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_generic_recycler, parent,
            false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarRecyclerBinding3 bind(View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of the labeled block leaves id pointing at
    // the view that was missing, and the exception message names exactly that resource.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; a root of any other type fails here with a
      // ClassCastException.
      return new AppBarRecyclerBinding3((LinearLayout) rootView, appBar,
              recyclerView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
