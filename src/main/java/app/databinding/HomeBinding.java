/*
 * Gives typed access to fourteen child views of the home layout under a RelativeLayout root.
 * inflate inflates R.layout.home and hands the result to bind, which looks up each view by id in a
 * fixed order. If every view is found, bind builds the holder; otherwise it throws and names the
 * first id it could not find. All fields are final and set once in the private constructor, so a
 * holder comes only from inflate or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import jp.miratia.kinarinoapp.R;

public final class HomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final LinearLayout headerLayout;

  public final TextView subtitleText;

  public final TextView dateText;

  public final FloatingActionButton fab;

  public final LinearLayout bottomBar;

  public final AppBarLayout appBar;

  public final ImageView logoImage;

  public final ConstraintLayout contentLayout;

  public final ImageView bannerImage;

  public final TextView counterText;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  private HomeBinding(RelativeLayout rootView, TextView titleText,
      LinearLayout headerLayout, TextView subtitleText,
      TextView dateText, FloatingActionButton fab,
      LinearLayout bottomBar, AppBarLayout appBar, ImageView logoImage,
      ConstraintLayout contentLayout, ImageView bannerImage,
      TextView counterText, TabLayout tabs, Toolbar toolbar,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.fab = fab;
    this.bottomBar = bottomBar;
    this.appBar = appBar;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.bannerImage = bannerImage;
    this.counterText = counterText;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards if asked. attachToParent true
    // therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, so it can also bind views that were inflated elsewhere, as
   * long as the ids below are present.
   */
  public static HomeBinding bind(View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the single throw below. Views
    // are checked in the order shown and the search stops at the first miss, so later views are
    // never looked up.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even though all children were found.
      return new HomeBinding((RelativeLayout) rootView, titleText, headerLayout, subtitleText,
          dateText, fab, bottomBar, appBar, logoImage, contentLayout, bannerImage, counterText,
          tabs, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
