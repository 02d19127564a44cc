/*
 * Abstract binding base that stores a CircleIndicator3 and a ViewPager2 from its layout; it does
 * not link the indicator to the pager.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public abstract class PagerIndicatorBinding extends ViewDataBinding {

  @NonNull public final CircleIndicator3 indicator;

  @NonNull public final ViewPager2 pager;


  protected PagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator3 indicator, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.pager = pager;
  }

}
