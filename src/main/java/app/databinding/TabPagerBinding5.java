/*
 * Holds direct references to the views of a tab-pager layout: an app bar with a logo, title and
 * subtitle, a tab strip and a ViewPager2, all under a RelativeLayout root. inflate builds the
 * layout and hands the root to bind. bind finds each required child by id and constructs the
 * holder only when all six are present. Otherwise it throws with the resource name of the first id
 * it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.miratia.kinarinoapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding5 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ViewPager2 pager;

  private TabPagerBinding5(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView logoView, @NonNull TextView titleView, @NonNull TabLayout tabs,
      @NonNull TextView subtitleView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logoView = logoView;
    this.titleView = titleView;
    this.tabs = tabs;
    this.subtitleView = subtitleView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding5 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand means inflate always
    // returns the layout root itself; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_pager5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding5 bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before the null check, so a break leaves id naming the
    // first view not found; lookups run in field order, starting with appBar.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new TabPagerBinding5((RelativeLayout) rootView, appBar, logoView, titleView, tabs,
          subtitleView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
