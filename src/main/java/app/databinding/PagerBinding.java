/*
 * Abstract data-binding base for a layout with a header, left and right panels, a title, a footer
 * and a ViewPager2, each exposed to callers as a final field. Two bindable variables, an action
 * handler and an item-images view state, are left for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import action.ActionHandler;
import app.item.state.ItemImagesViewState;

public abstract class PagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ViewPager2 pager;

  @Bindable
  protected ActionHandler presenter;

  @Bindable
  protected ItemImagesViewState viewState;

  protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, LinearLayout headerLayout, RelativeLayout leftPanel,
      RelativeLayout rightPanel, TextView titleView, LinearLayout footerLayout, ViewPager2 pager) {
    // The base constructor receives the binding component, the root view and the local field
    // count, and the remaining view arguments are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.headerLayout = headerLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleView = titleView;
    this.footerLayout = footerLayout;
    this.pager = pager;
  }
}
