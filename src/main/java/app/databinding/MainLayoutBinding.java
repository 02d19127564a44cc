/*
 * Holds typed references to eight child views of a screen layout rooted in a RelativeLayout:
 * header, logo, footer, title, empty-state layout, RecyclerView, Toolbar and ViewPager. The
 * inflate overloads inflate the main_layout resource, optionally attach it to a parent, then
 * delegate to bind. bind looks each child up by ID in order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class MainLayoutBinding implements ViewBinding {
  private final RelativeLayout root;

  public final RelativeLayout headerLayout;

  public final ImageView logo;

  public final RelativeLayout footerLayout;

  public final TextView titleView;

  public final RelativeLayout emptyLayout;

  public final RecyclerView list;

  public final Toolbar toolbar;

  public final ViewPager pager;

  private MainLayoutBinding(final RelativeLayout root,
      final RelativeLayout headerLayout, final ImageView logo,
      final RelativeLayout footerLayout, final TextView titleView,
      final RelativeLayout emptyLayout, final RecyclerView list,
      final Toolbar toolbar, final ViewPager pager) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.logo = logo;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static MainLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static MainLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, which bind
    // needs. The parent, when given, still supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainLayoutBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the ID just searched, so the error after the
    // block names that view; lookups run header, logo, footer, title, empty_layout, list, toolbar,
    // pager.
    missingId: {
      id = R.id.header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView must be a RelativeLayout for the
      // cast to hold.
      return new MainLayoutBinding((RelativeLayout) rootView, headerLayout, logo, footerLayout,
          titleView, emptyLayout, list, toolbar, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
