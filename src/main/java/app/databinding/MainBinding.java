/*
 * Binds the main screen layout to typed fields: a relative layout with an app bar, logo, title,
 * tab strip, subtitle and a ViewPager2. Instances come from inflate, which inflates the main
 * layout and then calls bind, or from bind on an existing view. bind either returns a binding with
 * all six children set or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import jp.miratia.kinarinoapp.R;

public final class MainBinding implements ViewBinding {
  private final RelativeLayout mRoot;

  public final AppBarLayout mAppBar;

  public final ImageView mLogo;

  public final TextView mTitle;

  public final TabLayout mTabs;

  public final TextView mSubtitle;

  public final ViewPager2 mPager;

  private MainBinding(RelativeLayout root, AppBarLayout mAppBar,
      ImageView mLogo, TextView mTitle, TabLayout mTabs,
      TextView mSubtitle, ViewPager2 mPager) {
    this.mRoot = root;
    this.mAppBar = mAppBar;
    this.mLogo = mLogo;
    this.mTitle = mTitle;
    this.mTabs = mTabs;
    this.mSubtitle = mSubtitle;
    this.mPager = mPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return mRoot;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the inflated root as the view handed
    // to bind. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    int id;
    // Lookups run in field order; the first null leaves the block with id holding that view's id,
    // and the root must be a RelativeLayout for the final cast.
    missingId: {
      id = R.id.m_app_bar;
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.m_logo;
      ImageView mLogo = ViewBindings.findChildViewById(rootView, id);
      if (mLogo == null) {
        break missingId;
      }

      id = R.id.m_title_2;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.m_tabs;
      TabLayout mTabs = ViewBindings.findChildViewById(rootView, id);
      if (mTabs == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView mSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mSubtitle == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 mPager = ViewBindings.findChildViewById(rootView, id);
      if (mPager == null) {
        break missingId;
      }

      return new MainBinding((RelativeLayout) rootView, mAppBar, mLogo, mTitle, mTabs, mSubtitle,
          mPager);
    }
    // The id is converted to its resource name so the exception names the missing view instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
