/*
 * Abstract binding that holds a today banner view state and its callbacks as bindable fields; a
 * subclass applies them to the layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.mall.TodayBannerViewState;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class TodayItemBinding2 extends ViewDataBinding {
  @Bindable
  protected TodayBannerViewState mBanner;

  @Bindable
  protected TodayCallbacks mCallbacks;

  protected TodayItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
